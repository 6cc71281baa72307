/*
 * Immutable state for the pending invitations view; updates produce copies rather than mutating
 * fields.
 */
package app.contacts.state

import app.maybe.unitMaybe as emptyEither
import app.contacts.presentation.InvitationUiModel
import b.b.a.a.viewmodel.ViewState
import arrow.core.Either

data class PendingInvitationsViewState(
    val isLoading: Boolean = false,
    val invitations: List<InvitationUiModel>? = null,
    val numberOfAccepted: Either<Unit, Int> = emptyEither(),
    val error: Throwable? = null,
    val isAcceptLoading: Boolean = false,
) : ViewState {
    /**
     * Marks a finished load: both loading flags are cleared and any previous error is dropped,
     * while the caller supplies the list and the accepted count.
     */
    fun withInvitations(
        invitations: List<InvitationUiModel>?,
        numberOfAccepted: Either<Unit, Int>,
    ) = copy(
        isLoading = false,
        invitations = invitations,
        numberOfAccepted = numberOfAccepted,
        error = null,
        isAcceptLoading = false,
    )
}
