/*
 * Handles removal of an invalid contact. It first runs the removal continuation, then rebuilds the
 * invite requests and updates the invitations view state from the outcome. On success the request
 * list is replaced and the button is enabled. On error only the invite button flag changes, and
 * the reason is logged.
 */
package app.contacts.invitations.pending

import app.contacts.presentation.ContactUiModel
import app.contacts.presentation.ContactSection as InviteError
import app.contacts.state.InvitationsViewState
import app.guardians.mapping.logLocation as logProp
import app.guardians.places.setState
import core.result.UseCaseState
import core.result.toUseCaseState

class InvalidContactRemovedAction(
    private val viewModel: InviteContactsViewModel,
    private val contact: ContactUiModel
) {
    suspend operator fun invoke() {
        // This is awaited before createRequests, so the requests are rebuilt only after the
        // removal step has finished.
        OnContactRemovedContinuation(viewModel, contact).invokeSuspend()
        when (val result = viewModel.createRequests().toUseCaseState()) {
            is UseCaseState.Success -> {
                val validContacts = result.value
                val stateHolder = viewModel.stateHolder
                // A successful refetch replaces the whole request list and re-enables the
                // invite button.
                val updatedState = viewModel.stateHolder.stateFlowFor(InvitationsViewState::class).value.copy(
                    requests = validContacts,
                    isInviteButtonEnabled = true
                )
                stateHolder.stateFlowFor(InvitationsViewState::class).setState(updatedState)
            }

            is UseCaseState.Error -> {
                val reason = result.reason
                // The button stays enabled only for an InvalidContacts error whose isValid is
                // false; any other error disables it.
                val isInvalid = reason is InviteError.InvalidContacts && !reason.isValid
                val stateHolder = viewModel.stateHolder
                val updatedState = viewModel.stateHolder.stateFlowFor(InvitationsViewState::class).value.copy(
                    isInviteButtonEnabled = isInvalid
                )
                stateHolder.stateFlowFor(InvitationsViewState::class).setState(updatedState)
                // The request list is left as it was on error.
                logProp("InviteContactsViewModel", "Error inviting contacts: $reason")
            }
        }
    }
}
