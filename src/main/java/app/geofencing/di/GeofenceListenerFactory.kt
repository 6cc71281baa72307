/*
 * Creates the GeofenceManager that the module registers as the single GeofencingApi, passing it
 * the Android application, coroutine contexts, the geofencing client and the local saved-places
 * reader.
 */
package app.geofencing.di

import app.geofence.domain.GeofenceManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GeofenceListenerFactory : (Scope, ParametersHolder) -> GeofenceManager {
    override fun invoke(scope: Scope, params: ParametersHolder): GeofenceManager =
        GeofenceManager(
            scope.androidApplication(),
            coroutineContexts = scope.get(),
            geofencingClient = scope.get(),
            getLocalSavedPlaces = scope.get()
        )
}
