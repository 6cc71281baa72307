/*
 * A function object that, for a given contact, launches FixInvalidContactAction through launchMain
 * on the invalid-contacts fragment's view model.
 */
package app.invitations.ui

import app.contacts.invitations.pending.FixInvalidContactAction
import app.contacts.presentation.ContactUiModel
import com.bradanix.contacts.invitations.presentation.views.InvalidContactsFragment

class FixContactReference(
	private val fragment: InvalidContactsFragment
) : (ContactUiModel) -> Unit {
	override fun invoke(contact: ContactUiModel) {
		fragment.viewModel.launchMain { FixInvalidContactAction(fragment.viewModel, contact)() }
	}
}
