package app.di.factories

import app.guardians.volunteers.ui.CoroutineUtils
import app.location.sharing.LocationStreamEventsObserver
import org.koin.core.scope.Scope

object LocationDataFactory : Function2<Scope, h0.b.c.j.a, LocationStreamEventsObserver> {
    override fun invoke(p1: Scope, p2: h0.b.c.j.a): LocationStreamEventsObserver {
        // The Android context is taken through CoroutineUtils rather than by a get() lookup.
        return LocationStreamEventsObserver(CoroutineUtils.androidContext(p1))
    }
}
