/*
 * Deletes a place from the data source and removes its geofence only when that deletion succeeds.
 */
package app.geofence.domain

import app.place.tag.Place
import arrow.core.Either
import arrow.core.flatMap
import core.result.toEither
import usecase.error.UseCaseError

class DeletePlaceImpl(
    private val placesDataSource: PlacesDataSource,
    private val geofencingApi: GeofencingApi
) : DeletePlace {

    override suspend fun execute(place: Place): Either<UseCaseError, Unit> =
        placesDataSource.deletePlace(place).toEither()
            .flatMap {

                // Runs only after a successful delete; the outcome is Right(Unit) once removal
                // returns.
                geofencingApi.removeGeofence(place)

                Either.Right(Unit)
            }
}
