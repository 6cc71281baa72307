/*
 * Koin definition that builds NotificationPolicyImpl from the scope's NotificationPrefs. The
 * module binds it as the NotificationPolicy factory.
 */
package app.notifications.di

import app.notification.policy.NotificationPolicyImpl
import app.notifications.prefs.NotificationPrefs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenSourceFactory : Function2<Scope, ParametersHolder, NotificationPolicyImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationPolicyImpl =
        NotificationPolicyImpl(
            p1.get<NotificationPrefs>(null, null)
        )
}
