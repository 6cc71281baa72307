/*
 * Puts the given contact into the edit-invite view state as the invalid contact, then emits the
 * FixInvalidContact view event. The state is written before the event is sent.
 */
package app.contacts.invitations.pending

import app.contacts.presentation.ContactUiModel
import app.contacts.state.EditInviteRequestViewState as InviteRequestViewState
import app.contacts.state.InviteAction
import app.guardians.places.setState
import arrow.core.toOption

/**
 * Marks a single contact as invalid so the user can correct it.
 */
class FixInvalidContactAction(
    private val viewModel: InviteContactsViewModel,
    private val contact: ContactUiModel
) {
    suspend operator fun invoke() {
        val stateHolder = viewModel.stateHolder
        val updatedState = viewModel.stateHolder.stateFlowFor(InviteRequestViewState::class).value
            .copy(invalidContact = contact.toOption())
        stateHolder.stateFlowFor(InviteRequestViewState::class).setState(updatedState)
        viewModel.notifyViewEvent(InviteAction.FixInvalidContact)
    }
}
