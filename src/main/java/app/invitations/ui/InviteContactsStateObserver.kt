package app.invitations.ui

import b.b.a.a.viewmodel.ViewState
import com.bradanix.contacts.invitations.presentation.views.InviteContactsFragment

/**
 * Forwards each observed state update to the UI
 */
internal class InviteContactsStateObserver(
    private val observer: InviteContactsFragment.InviteContactsStateTransformer
) {
    /**
     * Completes only after the transform's action returns; its result is passed through.
     */
    suspend fun onState(state: ViewState) = observer.action(state)
}
