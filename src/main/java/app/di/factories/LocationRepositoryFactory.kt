package app.di.factories

import app.guardians.volunteers.ui.CoroutineUtils
import app.location.sharing.StreamEventBroadcaster
import org.koin.core.scope.Scope

object LocationRepositoryFactory : Function2<Scope, h0.b.c.j.a, StreamEventBroadcaster> {
    override fun invoke(p1: Scope, p2: h0.b.c.j.a): StreamEventBroadcaster {
        // Needs only the Android context; nothing else is resolved from the scope.
        return StreamEventBroadcaster(CoroutineUtils.androidContext(p1))
    }
}
