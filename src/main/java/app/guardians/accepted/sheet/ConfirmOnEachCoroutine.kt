package app.guardians.accepted.sheet

import b.b.a.a.viewmodel.ViewState

// Runs for each state passed on by observeStateAndOnEach
class ConfirmOnEachCoroutine(
  val arg: AcceptedGuardianSheet.ConfirmFlowMapper
) : suspend (ViewState) -> Unit {

  /**
   * Calls onEach once for each state it receives, with nothing skipped.
   */
  override suspend fun invoke(state: ViewState) {
    arg.onEach.invoke(state)
  }
}
