package app.geofencing.di

import app.geofence.domain.DeletePlaceImpl
import app.geofence.domain.PlacesDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * Takes the shared GeofenceScope data source plus placesApi. Unlike the other GeofenceScope use
 * cases, it takes no session reader.
 */
object GeofenceRemoteFactory : (Scope, DefinitionParameters) -> DeletePlaceImpl {
    override fun invoke(scope: Scope, params: DefinitionParameters): DeletePlaceImpl =
        DeletePlaceImpl(
            placesDataSource = scope.get<PlacesDataSource>(TypeQualifier(GeofenceScope::class)),
            placesApi = scope.get(),
        )
}
