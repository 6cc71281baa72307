/*
 * Suspending function object that relays each view state unchanged to the state mapper's onEach.
 */
package app.profile.presentation

import b.b.a.a.viewmodel.ViewState
import com.bradanix.profile.presentation.ProfileFragment

class StateObserverEffect(
    private val listener: ProfileFragment.ProfileStateMapper
) : suspend (ViewState) -> Unit {

    /**
     * onEach is looked up anew on every state, then invoked with it.
     */
    override suspend fun invoke(state: ViewState) {
        listener.onEach.invoke(state)
    }
}
