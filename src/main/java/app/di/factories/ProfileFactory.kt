/*
 * Builds ActiveSharingDurationNotifierImpl, imported here under the alias DurationNotifierImpl,
 * from the Android Context plus the CoroutineContexts and NotificationHelper resolved from the
 * Koin scope.
 */
package app.di.factories

import app.coroutines.CoroutineContexts
import app.location.sharing.ActiveSharingDurationNotifierImpl as DurationNotifierImpl
import app.notifications.NotificationHelper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

object ProfileFactory : Function2<Scope, ParametersHolder, DurationNotifierImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DurationNotifierImpl {
        return DurationNotifierImpl(p1.androidContext(), p1.get<CoroutineContexts>(), p1.get<NotificationHelper>())
    }
}
