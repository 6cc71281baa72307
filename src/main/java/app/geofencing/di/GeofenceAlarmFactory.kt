/*
 * Koin definition that builds GetPlaceByIdImpl from the singleton PlacesDataSource qualified by
 * GeofenceScope, plus a session reader resolved from the same scope.
 */
package app.geofencing.di

import app.geofence.domain.GetPlaceByIdImpl
import app.geofence.domain.PlacesDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object GeofenceAlarmFactory : (Scope, ParametersHolder) -> GetPlaceByIdImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): GetPlaceByIdImpl =
        GetPlaceByIdImpl(
            placesDataSource = scope.get<PlacesDataSource>(TypeQualifier(GeofenceScope::class)),
            getSession = scope.get(),
        )
}
