/*
 * Koin definition that builds NotificationsRemoteRepoImpl on the scope's NotificationsService.
 * That service is a factory binding, so each call gets a new one.
 */
package app.notifications.di

import app.notifications.remote.NotificationsRemoteRepoImpl
import app.notifications.remote.NotificationsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteSourceFactory : Function2<Scope, ParametersHolder, NotificationsRemoteRepoImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationsRemoteRepoImpl =
        NotificationsRemoteRepoImpl(
            p1.get<NotificationsService>(null, null)
        )
}
