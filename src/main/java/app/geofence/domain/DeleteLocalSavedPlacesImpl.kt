/*
 * Deletes the session user's stored places: read the session, take its user id, then ask the data
 * source to delete; execute just forwards to deletePlaces.
 */
package app.geofence.domain

import arrow.core.Either
import arrow.core.flatMap
import auth.session.api.SessionReader
import core.result.toEither
import usecase.error.UseCaseError

class DeleteLocalSavedPlacesImpl(
    private val placesLocalDataSource: PlacesDataSource,
    private val getSession: SessionReader
) : DeleteLocalSavedPlaces {
    override suspend fun execute(input: Unit): Either<UseCaseError, Unit> = deletePlaces()

    suspend fun deletePlaces(): Either<UseCaseError, Unit> {

        // Each step short-circuits on Left, and every failure becomes UseCaseError.General.
        return getSession(Unit)
            .flatMap { it.userId }
            .flatMap { placesLocalDataSource.deletePlaces(it).toEither() }
            .mapLeft { UseCaseError.General() }

    }
}
