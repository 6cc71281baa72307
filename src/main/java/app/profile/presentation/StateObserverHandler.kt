/*
 * Suspending function object that passes each view state unchanged to the sign out mapper's
 * onEach.
 */
package app.profile.presentation

import b.b.a.a.viewmodel.ViewState
import com.bradanix.profile.presentation.ProfileFragment

class StateObserverHandler(
    private val listener: ProfileFragment.ProfileSignOutMapper
) : suspend (ViewState) -> Unit {

    /**
     * onEach is fetched from the listener per call, so its current value handles the state.
     */
    override suspend fun invoke(state: ViewState) {
        listener.onEach.invoke(state)
    }
}
