/*
 * Logs each app state change and passes it downstream as a foreground flag.
 */
package app.presence

import app.guardians.mapping.logLocation
import app.safety.state.ActiveState
import app.safety.state.InactiveState
import app.safety.state.SyncState
import kotlinx.coroutines.flow.FlowCollector

internal class ForegroundFlowCollector(private val collector: FlowCollector<Boolean>) :
  FlowCollector<SyncState> {
  override suspend fun emit(value: SyncState) = run {
    logLocation("PresenceInfoMonitor", "App state changed $value")
    collector.emit(
      when (value) {
        ActiveState -> true
        InactiveState -> false
      }
    )
  }
}
