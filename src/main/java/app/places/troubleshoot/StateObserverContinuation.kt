/*
 * Wraps a ViewState callback so that it can be called like a function.
 */
package app.places.troubleshoot

import b.b.a.a.viewmodel.ViewState

class StateObserverContinuation(private val callback: (ViewState) -> Unit) {
  operator fun invoke(value: ViewState) = callback(value)
}
