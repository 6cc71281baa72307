/*
 * Ignores a successful guardians status result and logs a failure, passing any error it holds to
 * the view model.
 */
package app.home.viewmodel

import app.guardian.GuardianRef
import app.guardian.stream.GuardiansStatusError
import app.guardians.mapping.logLocation
import core.result.Result

internal class GuardiansStatusCoroutine(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke(
        statusResult: Result<GuardiansStatusError, List<GuardianRef>>,
    ) {
        when (statusResult) {
            is Result.Success -> Unit
            is Result.Failure -> {
                logLocation("HomeViewModel", "guardians status error ${statusResult.value}")
                // A failure with no error value is only logged, and nothing reaches the view
                // model.
                statusResult.value.error?.let {error-> viewModel.handleError(error) }
            }
        }
    }
}
