package app.contacts.presentation

import app.common.adapter.ListItem

/**
 * The itemType defaults keep headers and contact rows apart; passing the other kind's value makes
 * them indistinguishable by type.
 */
sealed class ContactListItem : ListItem {

    /**
     * Header row of the contact list.
     * @param title title of the header
     * @param itemType view type of the row, 0 by default
     */
    data class ContactsHeaderItem(
        val title: Int,
        override val itemType: Int = 0
    ) : ContactListItem()

    /**
     * Single contact row of the contact list.
     *
     * @param contact contact shown in the row
     * @param itemType view type of the row, 1 by default
     */
    data class ContactsViewItem(
        val contact: ContactUiModel,
        override val itemType: Int = 1
    ) : ContactListItem()
}
