/*
 * Koin definition that builds GetTokenImpl around the NotificationsRepo resolved from the scope,
 * ignoring any passed parameters.
 */
package app.notifications.di

import app.notification.policy.GetTokenImpl
import app.notifications.data.NotificationsRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTokenFactory : Function2<Scope, ParametersHolder, GetTokenImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetTokenImpl =
        GetTokenImpl(
            p1.get<NotificationsRepo>(null, null)
        )
}
