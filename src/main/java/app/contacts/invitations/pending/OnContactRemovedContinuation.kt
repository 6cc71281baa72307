/*
 * Deselects one invitee in the view model by passing false to setContactSelected, whatever its
 * current state.
 */
package app.contacts.invitations.pending

import app.contacts.presentation.ContactUiModel

class OnContactRemovedContinuation(
    private val viewModel: InviteContactsViewModel,
    private val invitee: ContactUiModel,
) {
    fun invokeSuspend() {
        viewModel.setContactSelected(invitee, false)
    }
}
