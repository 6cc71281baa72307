/*
 * Converts between the app's Place model and the remote entities in both directions. Each mapper
 * is a stateless object that is also exposed as a receiver-style function, so callers can write
 * place.placeRemoteMapper().
 */
package app.geofencing.mapper

import app.place.tag.Place
import com.obromex.guardians.geofencing.data.remote.entities.PlaceLocationRemote
import com.obromex.guardians.geofencing.data.remote.entities.PlaceRemote
import com.obromex.guardians.geofencing.data.remote.entities.PlaceRemoteResponse

object PlaceMappers {
    val placeRemoteMapper: Place.() -> PlaceRemote = PlaceToRemoteMapper
    val placeLocationMapper: Place.() -> PlaceLocationRemote = PlaceToLocationMapper
    val responseMapper: PlaceRemoteResponse.() -> Place = ResponseToPlaceMapper

    object PlaceToLocationMapper : (Place) -> PlaceLocationRemote {
        override fun invoke(place: Place) = with(place) {
            PlaceLocationRemote(
                latitude = latitude,
                longitude = longitude,
                accuracy = accuracy
            )
        }
    }

    object PlaceToRemoteMapper : (Place) -> PlaceRemote {
        override fun invoke(place: Place) = with(place) {
            PlaceRemote(
                alert = alert ?: true,
                name = tag,
                tag = tagId,
                location = placeLocationMapper(),
                address = address
            )
        }
    }

    object ResponseToPlaceMapper : (PlaceRemoteResponse) -> Place {
        override fun invoke(response: PlaceRemoteResponse): Place = with(response) {
            Place(
                id = null,
                tagId = tag,
                tag = name ?: "",
                placeId = placeId,
                latitude = location.latitude,
                longitude = location.longitude,
                accuracy = location.accuracy ?: 50.0,
                address = address,
                alert = alert
            )
        }
    }

}
