/*
 * Provides the Play services GeofencingClient from the application context rather than from an
 * Activity, so the singleton registered in the module does not hold a screen's context.
 */
package app.geofencing.di

import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GeofencingClientFactory : (Scope, ParametersHolder) -> GeofencingClient {
    override fun invoke(scope: Scope, params: ParametersHolder): GeofencingClient =
        LocationServices.getGeofencingClient(scope.androidApplication())
}
