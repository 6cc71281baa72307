/*
 * Koin definition that gets the AuthApiClient, calls its get(), and has the result create an
 * implementation of the NotificationsService interface class.
 */
package app.notifications.di

import app.notifications.remote.NotificationsService
import network.client.AuthApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiServiceFactory : Function2<Scope, ParametersHolder, NotificationsService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationsService =
        p1.get<AuthApiClient>(null, null).get().create(NotificationsService::class.java)
}
