package app.guardians.accepted.sheet

import b.b.a.a.viewmodel.ViewState

// Runs for each state passed on by observeStateAndOnEach
class ActionOnEachCoroutine(
  val arg: AcceptedGuardianSheet.ActionFlowMapper
) : suspend (ViewState) -> Unit {

  /**
   * Passes each state straight to onEach without filtering or transforming it.
   */
  override suspend fun invoke(state: ViewState) {
    arg.onEach.invoke(state)
  }
}
