/*
 * Builds the saved-places flow use case over the GeofenceScope singleton data source. Unlike its
 * sibling use cases, it takes no session reader.
 */
package app.geofencing.di

import app.geofence.domain.PlacesDataSource
import app.geofence.domain.SavedPlacesFlowUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object GeofenceObserverFactory : (Scope, ParametersHolder) -> SavedPlacesFlowUseCaseImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): SavedPlacesFlowUseCaseImpl =
        SavedPlacesFlowUseCaseImpl(
            placesDataSource = scope.get<PlacesDataSource>(TypeQualifier(GeofenceScope::class)),
        )
}
