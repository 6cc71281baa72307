/*
 * Passes its stored view state to the callback each time invokeSuspend runs.
 */
package app.volunteer.request

import b.b.a.a.viewmodel.ViewState

internal class ViewStateOnEachAction(
  private val state: ViewState,
  private val callback: (ViewState) -> Unit
) {

  fun invokeSuspend() {
    callback(state)
  }
}
