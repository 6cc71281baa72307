package auth.presentation

import app.auth.verify.model.VerifiedInfo
import b.b.a.a.viewmodel.ViewState

data class VerificationViewState(
    val isLoading: Boolean = false,
    val payload: z.b.c<VerifiedInfo> = z.b.b_2,
    val error: z.b.c<String> = z.b.b_2
) : ViewState {

    /**
     * Drops the previous payload and error so stale results vanish while loading.
     */
    fun startLoading() = copy(
        isLoading = true,
        payload = z.b.b_2,
        error = z.b.b_2
    )

    /**
     * Same clearing as startLoading, but also stops loading.
     */
    fun reset() = copy(
        isLoading = false,
        payload = z.b.b_2,
        error = z.b.b_2
    )

}
