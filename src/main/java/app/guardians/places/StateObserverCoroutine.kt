/*
 * Passes one view state to the supplied callback and returns the callback's result.
 */
package app.guardians.places

import b.b.a.a.viewmodel.ViewState

private suspend fun stateObserverCoroutine(
    onEach: (ViewState) -> Unit,
    it: ViewState
) = onEach(it)
