/*
 * Verification screen state; both helpers return copies that clear payload and error and differ
 * only in isLoading.
 */
package auth.presentation

import app.auth.verify.model.VerifiedInfo
import arrow.core.None
import arrow.core.Option
import b.b.a.a.viewmodel.ViewState

data class VerificationViewState(
    val isLoading: Boolean = false,
    val payload: Option<VerifiedInfo> = None,
    val error: Option<String> = None
) : ViewState {

    /**
     * Enters loading and drops any earlier result or message.
     */
    fun startLoading() = copy(
        isLoading = true,
        payload = None,
        error = None
    )

    fun reset() = copy(
        isLoading = false,
        payload = None,
        error = None
    )

}
