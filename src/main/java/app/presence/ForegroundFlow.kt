package app.presence

import app.safety.state.SyncState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps app state changes to whether the app is in the foreground.
internal class ForegroundFlow(
  val upstream: Flow<SyncState>
) : Flow<Boolean> {
  /**
   * Each collect starts a new upstream collection; no state is shared between collectors.
   */
  override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(
    ForegroundFlowCollector(
      collector
    )
  )
}
