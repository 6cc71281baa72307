/*
 * Suspending function object that passes every view state, unchanged, to the view state mapper's
 * onEach.
 */
package app.profile.presentation

import b.b.a.a.viewmodel.ViewState
import com.bradanix.profile.presentation.ProfileFragment

class StateObserverAction(
    private val listener: ProfileFragment.ProfileViewStateMapper
) : suspend (ViewState) -> Unit {

    /**
     * onEach is read from the listener on each call rather than captured once.
     */
    override suspend fun invoke(state: ViewState) {
        listener.onEach.invoke(state)
    }
}
