/*
 * Koin definition that builds GetAndSendTokenImpl from the GetToken and NotificationRepository
 * resolved in the scope. The passed ParametersHolder is ignored, and each dependency follows its
 * own module binding.
 */
package app.notifications.di

import app.notification.policy.GetAndSendTokenImpl
import app.notification.policy.GetToken
import app.notification.policy.NotificationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAndSendTokenFactory : Function2<Scope, ParametersHolder, GetAndSendTokenImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetAndSendTokenImpl =
        GetAndSendTokenImpl(
            p1.get<GetToken>(null, null),
            p1.get<NotificationRepository>(null, null),
        )
}
