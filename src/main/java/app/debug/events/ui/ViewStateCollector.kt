/*
 * Passes each collected view state straight to the supplied callback.
 */
package app.debug.events.ui

import b.b.a.a.viewmodel.ViewState

class ViewStateCollector(private val observer: (ViewState) -> Unit) {

    fun collect(value: ViewState) {
        observer.invoke(value)
    }
}
