/*
 * Callback that, when invoked, records this guardian's user id in the view model's intro store.
 */
package app.home.presentation.sheets

import app.guardians.mapping.GuardianUiModel
import com.bradanix.home.presentation.views.HomeFragment

internal class UnlinkGuardianLambda(
    private val fragment: HomeFragment,
    private val guardian: GuardianUiModel
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.introStore.addUserId(guardian.userId)
    }
}
