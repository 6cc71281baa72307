/*
 * Watches the safety state flow and, whenever it emits ActiveState, checks the location-sharing
 * state and then schedules a one-time location update, while InactiveState does nothing.
 * startObserving cancels any earlier job first, so repeated calls leave just one collector.
 * collectLatest cancels a fetch still running when a newer state arrives, so only the latest state
 * finishes its work.
 */
package app.location.sharing

import app.coroutines.CoroutineContexts
import app.coroutines.startJob
import app.safety.domain.SharingRepository
import app.safety.state.ActiveState
import app.safety.state.InactiveState
import app.safety.state.SafetyStateReader
import app.sync.scheduler.state.LocationScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.CoroutineContext

class AppForegroundStateObserver(
  private val coroutineContextProvider: CoroutineContexts,
  private val appStateObserver: SafetyStateReader,
  private val guardianSafety: SharingRepository,
  private val syncLocationScheduler: LocationScheduler
) : ForegroundObserver, CoroutineScope {

  private var job: Job? = null
  /**
   * Built on the UI context, and coroutineContext below hands this scope's context to the
   * CoroutineScope this class implements.
   */
  private val scope: CoroutineScope = CoroutineScope(coroutineContextProvider.uiContext)

  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  override fun startObserving() {
    job?.cancel()
    job = startJob {
      appStateObserver.asFlow()
        .collectLatest { next ->
          when (next) {
            ActiveState -> fetchShareHistory()
            // nothing to fetch while inactive
            InactiveState -> Unit
          }
        }
    }
  }

  private suspend fun fetchShareHistory() {
    guardianSafety.checkLocationSharingState()
    syncLocationScheduler.scheduleOneTimeLocationUpdate()
  }
}
