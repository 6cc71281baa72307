package app.geofencing.di

import app.geofence.domain.PlacesDataSource
import app.geofence.domain.UpdatePlaceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * Combines the shared GeofenceScope data source with GeofencingApi and the session reader. As a
 * factory, each injection gets a new instance.
 */
object GeofenceSyncFactory : (Scope, ParametersHolder) -> UpdatePlaceImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): UpdatePlaceImpl =
        UpdatePlaceImpl(
            placesDataSource = scope.get<PlacesDataSource>(TypeQualifier(GeofenceScope::class)),
            getSession = scope.get(),
            geofencingApi = scope.get(),
        )
}
