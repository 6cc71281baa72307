/*
 * Rows of the invalid-contacts section; the header row's view type is 0 and a contact row's is 1.
 */
package app.contacts.presentation

sealed class ContactSectionItem(val viewType: Int) {

    data class InvalidContactsSectionHeader(val title: Int) : ContactSectionItem(0)

    data class InvalidContactSectionItem(val contact: ContactUiModel) : ContactSectionItem(1)
}
