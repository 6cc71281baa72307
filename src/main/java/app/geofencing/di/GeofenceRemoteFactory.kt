package app.geofencing.di

import app.geofence.domain.DeletePlaceImpl
import app.geofence.domain.PlacesDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * Takes the shared GeofenceScope data source plus GeofencingApi. Unlike the other GeofenceScope use
 * cases, it takes no session reader.
 */
object GeofenceRemoteFactory : (Scope, ParametersHolder) -> DeletePlaceImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): DeletePlaceImpl =
        DeletePlaceImpl(
            placesDataSource = scope.get<PlacesDataSource>(TypeQualifier(GeofenceScope::class)),
            geofencingApi = scope.get(),
        )
}
