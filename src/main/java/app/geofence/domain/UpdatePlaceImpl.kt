/*
 * Updates a place for the session user, then refreshes geofences by passing the updated place and
 * the user's saved places to updateGeofence. The either block stops at the first Left, so a failed
 * session, update or fetch skips the geofence step and returns that error.
 */
package app.geofence.domain

import app.place.tag.Place
import arrow.core.Either
import arrow.core.computations.either
import auth.session.api.SessionReader
import core.result.toEither
import usecase.error.UseCaseError

class UpdatePlaceImpl(
    private val placesDataSource: PlacesDataSource,
    private val getSession: SessionReader,
    private val geofencingApi: GeofencingApi
) : UpdatePlace {

    override suspend fun execute(place: Place): Either<UseCaseError, Place> =
        either {

            val session = getSession(Unit).bind()

            // A session without a user id is reported as a general use case error
            val userId = session.userId.mapLeft { UseCaseError.General() }.bind()

            val updatedPlace =
                placesDataSource.updatePlace(
                    userId,
                    place
                ).toEither()
                    .bind()

            val savedPlaces = placesDataSource.getPlacesForKey(userId).toEither().bind()

            geofencingApi.updateGeofence(updatedPlace, savedPlaces)

            updatedPlace

        }
}
