package app.invitations.ui

import b.b.a.a.viewmodel.ViewState
import com.bradanix.contacts.invitations.presentation.views.InvalidContactsFragment

/**
 * Forwards each observed state update to the UI
 */
internal class InvalidContactsStateObserver(
    private val observer: InvalidContactsFragment.ViewEventsFlowTransform
) {
    /**
     * Suspends until the transform's action finishes and returns that action's result.
     */
    suspend fun onState(state: ViewState) = observer.action(state)
}
