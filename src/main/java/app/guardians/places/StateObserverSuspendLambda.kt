/*
 * Suspending wrapper that passes each observed view state straight to the fragment's callback.
 */
package app.guardians.places

import b.b.a.a.viewmodel.ViewState

class StateObserverSuspendLambda(
    private val fragmentCallback: (ViewState) -> Unit
) {
    suspend operator fun invoke(it: ViewState) {
        fragmentCallback.invoke(it)
    }
}
