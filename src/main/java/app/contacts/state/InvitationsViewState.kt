/*
 * Holds the invitations screen state as an immutable data class; its defaults give a not-loading
 * state with both buttons disabled. Option fields start as None, which keeps "unset" apart from a
 * set value.
 */
package app.contacts.state

import app.analytics.Screen
import arrow.core.None
import arrow.core.Option
import app.contacts.presentation.InvitationUiModel
import app.invitation.request.InviteRequest
import b.b.a.a.viewmodel.ViewState

data class InvitationsViewState(
    val isLoading: Boolean = false,
    val invitations: List<InvitationUiModel>? = null,
    val error: Throwable? = null,
    val requests: List<InviteRequest>? = null,
    val isInviteButtonEnabled: Boolean = false,
    val isForeverShareEnabled: Option<Boolean> = None,
    val isContinueButtonEnabled: Boolean = false,
    val source: Option<Screen> = None
) : ViewState
