/*
 * Toggles one invitee's selection in the view model, passing the opposite of its phone's current
 * selected flag.
 */
package app.contacts.invitations.pending

import app.contacts.presentation.ContactUiModel

internal class OnContactSelectedContinuation(
    private val viewModel: InviteContactsViewModel,
    private val invitee: ContactUiModel,
) {
    fun invokeSuspend() {
        viewModel.setContactSelected(invitee, !invitee.phone.selected)
    }
}
