/*
 * Creates a PlacesService implementation through the object returned by the injected
 * AuthApiClient's get(). As a module factory, this runs again on every injection.
 */
package app.geofencing.di

import network.client.AuthApiClient
import places.remote.PlacesService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GeofenceResponseFactory : (Scope, ParametersHolder) -> PlacesService {
    override fun invoke(scope: Scope, params: ParametersHolder): PlacesService =
        scope.get<AuthApiClient>().get().create(PlacesService::class.java)
}
