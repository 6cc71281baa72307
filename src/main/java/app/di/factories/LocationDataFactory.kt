/*
 * Builds a LocationStreamEventsObserver from the Android Context registered with Koin; p2 is
 * ignored, so call-site parameters have no effect on it.
 */
package app.di.factories

import app.location.sharing.LocationStreamEventsObserver
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

object LocationDataFactory : Function2<Scope, ParametersHolder, LocationStreamEventsObserver> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LocationStreamEventsObserver {
        return LocationStreamEventsObserver(p1.androidContext())
    }
}
