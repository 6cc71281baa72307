/*
 * Runnable that calls setForever on the fragment's binding, passing true when the item set is null
 * or empty.
 */
package app.invitations.ui

import com.bradanix.contacts.invitations.presentation.views.InviteContactsFragment

class EmptyContactsStateRunnable(
    private val fragment: InviteContactsFragment,
    private val items: Set<*>?
) : Runnable {
    override fun run() = fragment.requireBinding().run {
        setForever(items?.isEmpty() ?: true)
    }
}
