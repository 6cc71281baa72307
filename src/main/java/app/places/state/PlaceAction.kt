package app.places.state

import app.presentation.core.event.ViewEvent
import com.google.android.gms.maps.model.LatLng
import arrow.core.Option

/**
 * Sealed, so a when over actions must cover every case; SetLocation is the only one.
 */
sealed class PlaceAction : ViewEvent {

    /**
     * ### State action for updating location
     * @property location latitude/longitude
     */
    class SetLocation(val location: Option<LatLng>) : PlaceAction()
}
