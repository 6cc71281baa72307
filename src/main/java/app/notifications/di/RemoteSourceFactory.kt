package app.notifications.di

import app.notifications.remote.NotificationsRemoteRepoImpl
import app.notifications.remote.NotificationsService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Wraps the resolved NotificationsService; the binding is a factory, so each lookup builds anew.
 */
internal object RemoteSourceFactory : Function2<Scope, DefinitionParameters, NotificationsRemoteRepoImpl> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): NotificationsRemoteRepoImpl =
        NotificationsRemoteRepoImpl(
            p1.get<NotificationsService>(null, null)
        )
}
