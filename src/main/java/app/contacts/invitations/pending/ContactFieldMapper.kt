/*
 * Reads a contact's details text, falling back to an empty string when it is absent.
 */
package app.contacts.invitations.pending

import app.contacts.presentation.ContactUiModel

object ContactFieldMapper : (ContactUiModel) -> String {
    override fun invoke(contact: ContactUiModel): String = contact.info.details ?: ""
}
