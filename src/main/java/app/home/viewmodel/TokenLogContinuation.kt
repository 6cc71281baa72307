package app.home.viewmodel

import app.guardians.mapping.logLocation

internal class TokenLogContinuation(
    private val viewModel: HomeViewModel
) {
    suspend fun invokeSuspend() {
        val result = viewModel.getToken.execute(Unit)
        when (result) {
            is z.b.a.b_2 -> result.a_4.run {
                viewModel.cleverTapManager.registerToken(token = this)
                logLocation("HomeViewModel", "Notifications token registered")
            }
            is z.b.a.a_2 -> Unit // do nothing
        }
    }
}
