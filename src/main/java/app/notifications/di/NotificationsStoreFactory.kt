/*
 * Koin definition that wraps the scope's NotificationsRepo in a RepositoryAdapter, which is served
 * wherever NotificationRepository is requested.
 */
package app.notifications.di

import app.notification.policy.RepositoryAdapter
import app.notifications.data.NotificationsRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationsStoreFactory : Function2<Scope, ParametersHolder, RepositoryAdapter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RepositoryAdapter =
        RepositoryAdapter(p1.get<NotificationsRepo>(null, null))
}
