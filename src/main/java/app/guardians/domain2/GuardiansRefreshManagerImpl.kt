/*
 * Watches the stream of notification actions and, for each action of one of nine chosen kinds,
 * logs it and fetches the guardians again. A failed fetch is logged and its Left passed through,
 * so it does not end the observation. The scope is built from the provider's compute context and
 * exposed as this class's coroutineContext. startObservingActions may be called again, because it
 * cancels the earlier collector before starting a new one.
 */
package app.guardians.domain2

import app.coroutines.CoroutineContexts
import app.coroutines.startJob
import app.guardians.domain.FetchGuardians
import app.guardians.mapping.logLocation
import app.notification.policy.NotificationActionsManager
import app.notification.policy.kind.CategoryKind10 as EighthRefreshAction
import app.notification.policy.kind.CategoryKind7 as FifthRefreshAction
import app.notification.policy.kind.CategoryKind1 as FirstRefreshAction
import app.notification.policy.kind.CategoryKind4 as FourthRefreshAction
import app.notification.policy.kind.CategoryKind11 as NinthRefreshAction
import app.notification.policy.kind.CategoryKind2 as SecondRefreshAction
import app.notification.policy.kind.CategoryKind9 as SeventhRefreshAction
import app.notification.policy.kind.CategoryKind8 as SixthRefreshAction
import app.notification.policy.kind.CategoryKind3 as ThirdRefreshAction
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class GuardiansRefreshManagerImpl(
    private val coroutineContextProvider: CoroutineContexts,
    private val notificationsManager: NotificationActionsManager,
    private val fetchGuardians: FetchGuardians
) : RefreshManager, CoroutineScope {

    private val scope = CoroutineScope(coroutineContextProvider.computeContext)
    /**
     * Holds the running collector so a later start can cancel it; it stays null until the first
     * call.
     */
    private var job: Job? = null
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun startObservingActions() {
        // Cancelling first keeps a single collector, so one action never triggers two fetches.
        job?.cancel()
        job = startJob {
            notificationsManager.getActions()
                .map { it.action }
                // only these notification actions trigger a refresh of the guardians
                .filter {
                    // Actions are compared by equality against the nine kinds; any other action is
                    // dropped before it is logged.
                    it == FirstRefreshAction || it == SecondRefreshAction || it == ThirdRefreshAction || it == FourthRefreshAction || it == FifthRefreshAction || it == SixthRefreshAction || it == SeventhRefreshAction || it == EighthRefreshAction || it == NinthRefreshAction
                }
                .onEach {
                    logLocation(
                        "GuardiansRefreshManager", "Refresh guardians on action $it"
                    )
                }
                .collect {
                    // collect runs this block for one action at a time, so the next action is
                    // handled only after this fetch returns.
                    refreshGuardians()
                }
        }
    }

    /**
     * mapLeft only logs the error and returns it unchanged; the Either is ignored by the
     * collector.
     */
    private suspend fun refreshGuardians() = fetchGuardians.execute(Unit).mapLeft {
        logLocation("GuardiansRefreshManager", "Error refreshing guardians $it")
        it
    }
}
