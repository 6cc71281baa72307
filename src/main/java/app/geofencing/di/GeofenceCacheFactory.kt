/*
 * Koin definition that builds DeleteLocalSavedPlacesImpl over the MapHelpers-qualified
 * PlacesDataSource. That source is registered as a factory, so each deletion use case gets its own
 * new data source instance.
 */
package app.geofencing.di

import app.geofence.domain.DeleteLocalSavedPlacesImpl
import app.geofence.domain.PlacesDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object GeofenceCacheFactory : (Scope, ParametersHolder) -> DeleteLocalSavedPlacesImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): DeleteLocalSavedPlacesImpl =
        DeleteLocalSavedPlacesImpl(
            placesLocalDataSource = scope.get<PlacesDataSource>(TypeQualifier(MapHelpers::class)),
            getSession = scope.get(),
        )
}
