/*
 * Abstraction over the device geofence service for saved places; suspend methods change
 * registrations, and findPlace yields a matching Place or a UseCaseError for a location and
 * radius.
 */
package app.geofence.domain

import app.place.tag.Place
import app.location.UserLocation
import arrow.core.Either
import usecase.error.UseCaseError

interface GeofencingApi {

    suspend fun registerGeofences(geofences: List<Place>)

    suspend fun updateGeofence(removePlace: Place, savedPlaces: List<Place>)

    suspend fun removeGeofence(removePlace: Place)

    suspend fun removeAllGeofences()

    fun clear()

    suspend fun findPlace(userLocation: UserLocation, radius: Int): Either<UseCaseError, Place>

}
