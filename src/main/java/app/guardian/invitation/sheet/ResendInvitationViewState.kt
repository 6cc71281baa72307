/*
 * UI state for resending an invitation; isSuccess and error stay None until a request finishes.
 */
package app.guardian.invitation.sheet

import arrow.core.None
import arrow.core.Option
import b.b.a.a.viewmodel.ViewState

data class ResendInvitationViewState(
    val isLoading: Boolean = false,
    val isSuccess: Option<Boolean> = None,
    val error: Option<String> = None
) : ViewState
