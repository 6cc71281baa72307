package app.geofencing.di

import app.geofence.domain.DeleteLocalSavedPlacesImpl
import app.geofence.domain.PlacesDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * Deletes through the MapHelpers-qualified source, which is created anew per resolution, not the
 * GeofenceScope single the other place use cases share.
 */
object GeofenceCacheFactory : (Scope, DefinitionParameters) -> DeleteLocalSavedPlacesImpl {
    override fun invoke(scope: Scope, params: DefinitionParameters): DeleteLocalSavedPlacesImpl =
        DeleteLocalSavedPlacesImpl(
            placesDataSource = scope.get<PlacesDataSource>(TypeQualifier(MapHelpers::class)),
            sessionReader = scope.get(),
        )
}
