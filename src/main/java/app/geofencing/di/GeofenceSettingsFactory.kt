/*
 * Builds SavePlaceImpl over the GeofenceScope singleton data source and a session reader, so saves
 * use the same data source instance as the read use cases.
 */
package app.geofencing.di

import app.geofence.domain.PlacesDataSource
import app.geofence.domain.SavePlaceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object GeofenceSettingsFactory : (Scope, ParametersHolder) -> SavePlaceImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): SavePlaceImpl =
        SavePlaceImpl(
            placesDataSource = scope.get<PlacesDataSource>(TypeQualifier(GeofenceScope::class)),
            getSession = scope.get(),
        )
}
