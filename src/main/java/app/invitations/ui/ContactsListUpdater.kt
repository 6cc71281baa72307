/*
 * Rebuilds the invite screen's list from two optional inputs and hands it to the list adapter.
 * Suggested entries form the first section and contacts the second, each built by the fragment's
 * createSection with its heading string.
 */
package app.invitations.ui

import app.contacts.ui.adapters.ContactsAdapter
import com.bradanix.contacts.R
import com.bradanix.contacts.invitations.presentation.views.InviteContactsFragment

internal class ContactsListUpdater(
    private val fragment: InviteContactsFragment,
    private val suggested: List<*>?,
    private val contacts: List<*>?
) {
    suspend fun update() {
        // A null input adds no rows at all, not an empty section. Flatten keeps suggested rows
        // ahead of contact rows.
        val updatedList = listOf(
            if (suggested != null) {
                fragment.createSection(
                    suggested,
                    R.string.suggested
                )
            } else {
                emptyList()
            },
            if (contacts != null) {
                fragment.createSection(
                    contacts,
                    R.string.contacts
                )
            } else {
                emptyList()
            }
        ).flatten()

        val adapter = fragment.adapterLazy.value as ContactsAdapter

        // Dispatch updated data to recycler view
        adapter.differ.submitList(updatedList, null)
    }
}
