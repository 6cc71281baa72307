/*
 * Section of contacts, flagged when none of them has a valid phone.
 */
package app.contacts.presentation

sealed class ContactSection {

    data class InvalidContacts(val contacts: List<ContactUiModel>?) : ContactSection() {

        /**
         * A null list gives false, while an empty list gives true.
         */
        val isValid = contacts?.none { it.phone.isPhoneNumberValid() } ?: false
    }
}
