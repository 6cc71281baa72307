/*
 * Turns notification actions into location refreshes. Each onEvent call cancels any earlier
 * collection and starts a new one over the action flow. Only sync-location and
 * restart-safety-services actions pass, and only while the session reads as authenticated.
 * Sync-location schedules a one-time location update. Restart-safety-services hands the current
 * app state and the configured refresh delay to the safety stream repository.
 */
package app.streams.listener

import app.coroutines.CoroutineContexts
import app.coroutines.startJob
import app.guardians.mapping.logLocation
import app.guardians.volunteers.ui.CoroutineUtils
import app.location.sharing.SafetyStreamRepository
import app.notification.policy.NotificationActionsManager
import app.notification.policy.kind.CategoryKind as NotificationAction
import app.notification.policy.kind.CategoryKind11 as RestartSafetyServicesAction
import app.notification.policy.kind.CategoryKind10 as SyncLocationAction
import app.coroutines.filterRight
import app.safety.state.SafetyStateReader
import app.sync.scheduler.state.LocationScheduler
import auth.session.api.SessionReader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import safety.remoteconfig.DownloadService
import arrow.core.identity
import arrow.core.getOrElse

private const val TAG = "RefreshLocationObserver"

internal class RefreshLocationObserverImpl(
    private val coroutineContextProvider: CoroutineContexts,
    private val notificationsManager: NotificationActionsManager,
    private val syncLocationScheduler: LocationScheduler,
    private val safetyConfig: DownloadService,
    private val safetyServicesLauncher: SafetyStreamRepository,
    private val getSession: SessionReader,
    private val localAppStateObserver: SafetyStateReader
) : StreamListener, CoroutineScope {

    /**
     * The scope uses the compute context, and coroutineContext delegates to it, so this class acts
     * as that scope.
     */
    private val scope: CoroutineScope = CoroutineUtils.createScope(coroutineContextProvider.computeContext)
    /**
     * Holds the current collection so the next onEvent can cancel it.
     */
    private var job: Job? = null

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onEvent() {
        // Cancelling first keeps at most one collector, so repeated events don't run each refresh
        // twice.
        job?.cancel()

        job = startJob {
            notificationsManager.getActions()
                .map { kindsPayload -> kindsPayload.action }
                .filter {
                    // The session is checked for every action, so actions arriving while signed
                    // out are dropped while collection goes on.
                    isAuthenticated()
                }
                .filter { it == SyncLocationAction || it == RestartSafetyServicesAction }
                .onEach {
                    logLocation(TAG, "Refresh location on action $it")
                }
                .collectLatest(::refreshGuardians)
        }
    }

    /**
     * Any Left, including one filterRight may produce, falls back to false.
     */
    private suspend fun isAuthenticated(): Boolean = getSession(Unit)
        .map { session -> session.isAuthenticated() }
        .filterRight(::identity)
        .getOrElse { false }

    private suspend fun refreshGuardians(action: NotificationAction) {
        when (action) {
            SyncLocationAction -> {
                syncLocationScheduler.scheduleOneTimeLocationUpdate()
            }
            RestartSafetyServicesAction -> {
                val appState = localAppStateObserver.getState()
                // The delay is read when the action arrives, not when onEvent runs.
                val refreshState = safetyConfig.refreshDelay
                safetyServicesLauncher.updateStateWithDelay(appState, refreshState)
            }
            else -> Unit
        }
    }
}
