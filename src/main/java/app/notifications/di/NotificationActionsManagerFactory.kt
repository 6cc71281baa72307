/*
 * Koin definition that builds NotificationActionsManagerImpl with the scope's CoroutineContexts.
 * The module registers it as single, so all callers share one instance and its action flow.
 */
package app.notifications.di

import app.coroutines.CoroutineContexts
import app.notification.policy.NotificationActionsManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationActionsManagerFactory : Function2<Scope, ParametersHolder, NotificationActionsManagerImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationActionsManagerImpl {
        return NotificationActionsManagerImpl(
            p1.get<CoroutineContexts>(null, null),
        )
    }
}
