package app.notifications.di

import app.notification.policy.GetTokenImpl
import app.notifications.data.NotificationsRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Every GetToken built here shares the one NotificationsRepo singleton.
 */
internal object GetTokenFactory : Function2<Scope, DefinitionParameters, GetTokenImpl> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): GetTokenImpl =
        GetTokenImpl(
            p1.get<NotificationsRepo>(null, null)
        )
}
