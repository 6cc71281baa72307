/*
 * Koin definition that builds a NotificationPrefsImpl from the PreferencesFactory in the scope,
 * with no qualifier and no parameters.
 */
package app.notifications.di

import app.notifications.prefs.NotificationPrefsImpl
import app.prefs.PreferencesFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiClientFactory : Function2<Scope, ParametersHolder, NotificationPrefsImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationPrefsImpl =
        NotificationPrefsImpl(
            p1.get<PreferencesFactory>(null, null),
        )
}
