/*
 * Suspending extension that hands any view state straight to the callback.
 */
package app.permissions.presentation

import b.b.a.a.viewmodel.ViewState

internal class StateObserverCoroutine(private val callback: (ViewState) -> Unit) {
    suspend operator fun <T : ViewState> T.invoke() = callback(this)
}
