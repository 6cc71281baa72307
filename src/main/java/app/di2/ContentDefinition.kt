/*
 * Supplies the SyncObserver single, built from CoroutineContexts and NotificationActionsManager.
 * Because appModule is not created at start, the OnDemandSyncObserverImpl is constructed on first
 * lookup and then reused.
 */
package app.di2

import guardians.remotereports.OnDemandSyncObserverImpl as OnDemandSyncObserver
import app.coroutines.CoroutineContexts
import app.notification.policy.NotificationActionsManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContentDefinition : Lambda<OnDemandSyncObserver>(2), (Scope, ParametersHolder) -> OnDemandSyncObserver {
    override fun invoke(Scope: Scope, params: ParametersHolder): OnDemandSyncObserver = OnDemandSyncObserver(
        (Scope.get<CoroutineContexts>(CoroutineContexts::class, null, null)),
        (Scope.get<NotificationActionsManager>(NotificationActionsManager::class, null, null)))
}
