package app.invitations.ui

import b.b.a.a.viewmodel.ViewState
import com.bradanix.contacts.invitations.presentation.views.PendingInvitationsFragment

/**
 * Forwards each observed state update to the UI
 */
internal class PendingInvitationsStateObserver(
    private val observer: PendingInvitationsFragment.FlowTransformer
) {
    /**
     * Returns after the transform's action completes, passing its result straight back.
     */
    suspend fun onState(state: ViewState) = observer.action(state)
}
