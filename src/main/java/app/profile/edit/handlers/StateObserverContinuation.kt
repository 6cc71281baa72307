/*
 * Forwards each view state it is invoked with to the fragment's state observer.
 */
package app.profile.edit.handlers

import b.b.a.a.viewmodel.ViewState
import com.bradanix.profile.edit.presentation.EditProfileFragment

class StateObserverContinuation(private val callback: EditProfileFragment.StateObserver) {
    operator fun invoke(state : ViewState){
        callback.onEach(state)
    }
}
