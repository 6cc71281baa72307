/*
 * Builds the GetLocalSavedPlaces use case, with GetLocalSavedPlaces2 imported under the alias
 * GetLocalSavedPlacesImpl. It reads from the MapHelpers-qualified data source, which is a new
 * instance on every resolution, and takes a session reader.
 */
package app.geofencing.di

import app.geofence.domain.GetLocalSavedPlaces2 as GetLocalSavedPlacesImpl
import app.geofence.domain.PlacesDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object GeofenceManagerFactory : (Scope, ParametersHolder) -> GetLocalSavedPlacesImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): GetLocalSavedPlacesImpl =
        GetLocalSavedPlacesImpl(
            placesLocalDataSource = scope.get<PlacesDataSource>(TypeQualifier(MapHelpers::class)),
            getSession = scope.get(),
        )
}
