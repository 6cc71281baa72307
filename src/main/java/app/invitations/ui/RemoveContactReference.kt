/*
 * A function object that, for a given contact, runs InvalidContactRemovedAction on the
 * invalid-contacts fragment's view model through launchIo, where the fix action uses launchMain.
 */
package app.invitations.ui

import app.contacts.invitations.pending.InvalidContactRemovedAction
import app.contacts.presentation.ContactUiModel
import com.bradanix.contacts.invitations.presentation.views.InvalidContactsFragment

class RemoveContactReference(
	private val fragment: InvalidContactsFragment
) : (ContactUiModel) -> Unit {
	override fun invoke(contact: ContactUiModel) {
		fragment.viewModel.launchIo {
			InvalidContactRemovedAction(
				fragment.viewModel,
				contact
			)()
		}
	}
}
