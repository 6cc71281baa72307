package app.invitations.ui

import b.b.a.a.viewmodel.ViewState
import com.bradanix.contacts.invitations.presentation.views.InviteShareFragment

/**
 * Forwards each observed state update to the UI
 */
internal class InviteShareStateObserver(
    private val observer: InviteShareFragment.ViewStateTransformer
) {
    /**
     * Suspends while the share transform handles the state and returns its result.
     */
    suspend fun onState(state: ViewState) = observer.action(state)
}
