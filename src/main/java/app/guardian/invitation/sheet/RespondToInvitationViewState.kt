/*
 * UI state for answering an invitation, with the same shape as the resend state.
 */
package app.guardian.invitation.sheet

import arrow.core.None
import arrow.core.Option
import b.b.a.a.viewmodel.ViewState

data class RespondToInvitationViewState(
    val isLoading: Boolean = false,
    val isSuccess: Option<Boolean> = None,
    val error: Option<String> = None
) : ViewState
