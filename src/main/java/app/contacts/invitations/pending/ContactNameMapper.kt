/*
 * Maps a contact to the first name of its value, giving an empty string when the value or its
 * first name is null.
 */
package app.contacts.invitations.pending

import app.contacts.presentation.ContactUiModel
import app.guardians.mapping.firstName

object ContactNameMapper : (ContactUiModel) -> String {
    override fun invoke(contact: ContactUiModel): String {
        val value = contact.value
        return value?.firstName() ?: ""
    }
}
