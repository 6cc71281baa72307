/*
 * Fetches the notifications token and registers it with the view model's manager, then logs. A
 * failed fetch is ignored.
 */
package app.home.viewmodel

import app.guardians.mapping.logLocation
import arrow.core.Either

internal class TokenLogContinuation(
    private val viewModel: HomeViewModel
) {
    suspend fun invokeSuspend() {
        val result = viewModel.getToken.execute(Unit)
        when (result) {
            is Either.Right -> result.value.run {
                viewModel.cleverTapManager.registerFcmToken(this)
                logLocation("HomeViewModel", "Notifications token registered")
            }
            is Either.Left -> Unit // do nothing
        }
    }
}
