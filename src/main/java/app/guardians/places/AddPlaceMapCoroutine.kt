/*
 * Prepares the add-place map when invoked. It reads the current AddPlaceViewState, and if its
 * location option is None it asks the view model for the user's last known location. Otherwise it
 * passes the stored coordinates and optional address to onLastAddressFound. Map settings are
 * loaded afterwards in both cases.
 */
package app.guardians.places

import app.places.state.AddPlaceViewState
import app.places.state.SelectedLocation as MapLocation
import app.maybe.toMaybe as toOption
import arrow.core.None
import arrow.core.Some
import com.google.android.gms.maps.model.LatLng

class AddPlaceMapCoroutine(private val viewModel: AddPlaceViewModel) {
    suspend operator fun invoke() {
        // Centers on the stored place location, or on the user's last known location when none is set
        viewModel.stateHolder[AddPlaceViewState::class].value.location.let { mapLocation ->
            when (mapLocation) {
                is None -> viewModel.getLastKnownUserLocation()
                is Some<MapLocation> -> {
                    val location = mapLocation.value
                    viewModel.onLastAddressFound(
                        LatLng(location.latitude, location.longitude),
                        location.address.toOption()
                    )
                }
            }
        }
        viewModel.loadMapSettings()
    }
}
