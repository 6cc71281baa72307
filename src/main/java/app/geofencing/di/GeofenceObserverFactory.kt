package app.geofencing.di

import app.geofence.domain.PlacesDataSource
import app.geofence.domain.SavedPlacesFlowUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * Observes the shared GeofenceScope data source, so it watches the same instance that save, update
 * and delete write to.
 */
object GeofenceObserverFactory : (Scope, DefinitionParameters) -> SavedPlacesFlowUseCaseImpl {
    override fun invoke(scope: Scope, params: DefinitionParameters): SavedPlacesFlowUseCaseImpl =
        SavedPlacesFlowUseCaseImpl(
            placesDataSource = scope.get<PlacesDataSource>(TypeQualifier(GeofenceScope::class)),
        )
}
