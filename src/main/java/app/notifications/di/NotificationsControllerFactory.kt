/*
 * Koin definition that builds NotificationHelper from three things: the Android Context registered
 * with Koin, and the NotificationIntentProvider and NotificationPolicy in the scope.
 * androidContext() fails if no Android context was registered.
 */
package app.notifications.di

import app.notification.intent.NotificationIntentProvider
import app.notification.policy.NotificationPolicy
import app.notifications.NotificationHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationsControllerFactory : Function2<Scope, ParametersHolder, NotificationHelper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationHelper =
        NotificationHelper(
            p1.androidContext(),
            p1.get<NotificationIntentProvider>(null, null),
            p1.get<NotificationPolicy>(null, null)
        )
}
