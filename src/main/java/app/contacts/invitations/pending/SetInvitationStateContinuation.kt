/*
 * Changes one invitation's state inside the pending-invitations view state. It replaces the
 * matching invitation with a copy that carries the new state, recounts accepted invitations
 * through the view model, and writes the rebuilt state back to the same state flow.
 */
package app.contacts.invitations.pending

import app.contacts.presentation.InvitationUiModel
import app.contacts.state.PendingInvitationsViewState
import core.result.toEither
import kotlinx.coroutines.CoroutineScope

internal class SetInvitationStateContinuation(
    private val viewModel: PendingInvitationsViewModel, private val invitation: InvitationUiModel,
    private val state: InvitationUiModel.InvitationState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        val oldState =
            viewModel.statesHolder.stateFlowFor(PendingInvitationsViewState::class).value as PendingInvitationsViewState
        val invitations = oldState.invitations
            ?.map {
                // Matching uses equality, so any invitation equal to the target gets the new
                // state. A null list stays null.
                if (it == invitation) it.copy(state = state) else it
            }
        // The current state is read again before the updated invitations are applied.
        val newState =
            (viewModel.statesHolder.stateFlowFor(PendingInvitationsViewState::class).value as PendingInvitationsViewState)
                .withInvitations(
                    invitations = invitations,
                    numberOfAccepted = viewModel.countAcceptedInvitations(invitations).toEither()
                )
        // Writing value replaces the state the flow holds with the rebuilt one.
        val value = viewModel.statesHolder.stateFlowFor(PendingInvitationsViewState::class)
        value.value = newState
    }
}
