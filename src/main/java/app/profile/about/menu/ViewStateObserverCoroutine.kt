/*
 * Holds a view state and hands it to the about fragment observer's callback when observeState
 * runs.
 */
package app.profile.about.menu

import b.b.a.a.viewmodel.ViewState
import com.bradanix.profile.presentation.about.AboutFragment

class ViewStateObserverCoroutine(private val observer: AboutFragment.StateObserver) {
    /**
     * Must be assigned before observeState, or reading it throws.
     */
    lateinit var state: ViewState

    fun observeState() {
        observer.callback.invoke(state)
    }
}
