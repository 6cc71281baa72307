/*
 * Builds GetSavedPlacesImpl from the singleton GeofenceScope data source and the session reader.
 * It is registered as a factory, so every injection gets a new use case that shares that one
 * source.
 */
package app.geofencing.di

import app.geofence.domain.GetSavedPlacesImpl
import app.geofence.domain.PlacesDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object GeofenceTrackerFactory : (Scope, ParametersHolder) -> GetSavedPlacesImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): GetSavedPlacesImpl =
        GetSavedPlacesImpl(
            placesDataSource = scope.get<PlacesDataSource>(TypeQualifier(GeofenceScope::class)),
            getSession = scope.get(),
        )
}
