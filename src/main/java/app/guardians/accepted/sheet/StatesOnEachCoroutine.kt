package app.guardians.accepted.sheet

import b.b.a.a.viewmodel.ViewState

// Runs for each state passed on by observeStateAndOnEach
class StatesOnEachCoroutine(
  val arg: AcceptedGuardianSheet.StatesFlowMapper
) : suspend (ViewState) -> Unit {

  /**
   * Forwards every state unchanged to the mapper's onEach, with no filtering.
   */
  override suspend fun invoke(state: ViewState) {
    arg.onEach.invoke(state)
  }
}
