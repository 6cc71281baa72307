package app.invitations.ui

import b.b.a.a.viewmodel.ViewState
import com.bradanix.contacts.invitations.presentation.views.InviteContactsFragment

/**
 * Forwards each observed state update to the UI
 */
internal class InviteContactsUpdateObserver(
    private val observer: InviteContactsFragment.InviteContactsUpdateTransformer
) {
    /**
     * The caller suspends until the update transform's action completes; the result is returned
     * unchanged.
     */
    suspend fun onState(state: ViewState) = observer.action(state)
}
