package app.di.factories

import app.coroutines.CoroutineContexts
import app.guardians.volunteers.ui.CoroutineUtils
import app.location.sharing.DurationNotifierImpl
import app.notifications.NotificationHelper
import org.koin.core.scope.Scope

object ProfileFactory : Function2<Scope, h0.b.c.j.a, DurationNotifierImpl> {
    override fun invoke(p1: Scope, p2: h0.b.c.j.a): DurationNotifierImpl {
        // Order is Android context, coroutine contexts, notification helper; only the first comes
        // from CoroutineUtils rather than get().
        return DurationNotifierImpl(CoroutineUtils.androidContext(p1), p1.get<CoroutineContexts>(), p1.get<NotificationHelper>())
    }
}
