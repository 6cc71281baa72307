/*
 * Returns the currently selected contacts whose phone numbers fail validation, read from the
 * contacts state. The result is null when the selection is null, and an empty list when every
 * selected number is valid.
 */
package app.contacts.invitations.pending

import app.contacts.presentation.ContactUiModel
import app.contacts.state.ContactsViewState

class SelectableInviteesGetter(private val viewModel: InviteContactsViewModel) : () -> List<ContactUiModel>? {
    override operator fun invoke(): List<ContactUiModel>? {
        val selectedContacts = viewModel.stateHolder.stateFlowFor<ContactsViewState>().value.selectedContacts
        return selectedContacts?.toList()?.filterNot { it.phone.isPhoneNumberValid() }
    }
}
