/*
 * Builds PlacesManagerImpl from the local-places reader and the save and update use cases in the
 * scope; the module keeps the result as one singleton PlacesMaintenance.
 */
package app.geofencing.di

import app.geofence.domain.PlacesManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GeofenceConfigFactory : (Scope, ParametersHolder) -> PlacesManagerImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): PlacesManagerImpl =
        PlacesManagerImpl(
            getLocalSavedPlaces = scope.get(),
            savePlace = scope.get(),
            updatePlace = scope.get(),
        )
}
