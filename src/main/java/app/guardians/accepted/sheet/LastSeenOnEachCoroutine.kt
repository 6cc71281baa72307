package app.guardians.accepted.sheet

import b.b.a.a.viewmodel.ViewState

// Runs for each state passed on by observeStateAndOnEach
class LastSeenOnEachCoroutine(
  val arg: AcceptedGuardianSheet.LastSeenFlowMapper
) : suspend (ViewState) -> Unit {

  /**
   * Every incoming state is handed to onEach as is, unfiltered.
   */
  override suspend fun invoke(state: ViewState) {
    arg.onEach.invoke(state)
  }
}
