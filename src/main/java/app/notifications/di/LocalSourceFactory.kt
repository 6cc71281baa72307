/*
 * Koin definition that wraps the scope's NotificationsRemoteRepo in a new NotificationsRepoImpl.
 * The module binds it as single, so the container builds it once.
 */
package app.notifications.di

import app.notifications.data.NotificationsRepoImpl
import app.notifications.remote.NotificationsRemoteRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalSourceFactory : Function2<Scope, ParametersHolder, NotificationsRepoImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationsRepoImpl =
        NotificationsRepoImpl(
            p1.get<NotificationsRemoteRepo>(null, null)
        )
}
