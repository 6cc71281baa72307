/*
 * Watches notification actions and flushes logs whenever a sync-request action arrives, keeping
 * the collecting job so that it can be replaced.
 */
package guardians.remotereports

import app.coroutines.CoroutineContexts
import app.coroutines.startJob
import app.notification.policy.NotificationActionsManager
import app.notification.policy.kind.CategoryKind1000 as SyncRequestAction
import app.logging.flush
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

class OnDemandSyncObserverImpl(
    private val coroutineContextProvider: CoroutineContexts,
    private val notificationsManager: NotificationActionsManager,
) : SyncObserver, CoroutineScope by CoroutineScope(coroutineContextProvider.ioContext) {

    private var syncJob: Job? = null

    override fun startObserving() {
        // Cancelling the earlier job first means a repeated startObserving leaves one collector,
        // not two, so each action triggers a single flush.
        syncJob?.cancel()
        syncJob = startJob {
            notificationsManager
                .getActions()
                .filter { it.action is SyncRequestAction }
                .collect { flush() }
        }
    }
}
