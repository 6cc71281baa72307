/*
 * Refreshes the current user's saved places. It gets the user id from the session, fetches every
 * place from the data source, deletes the places stored under that id, and then stores the fetched
 * list under it. Each step runs only after the one before has succeeded. The first failure returns
 * UnknownError and ends the call.
 */
package app.geofence.domain

import core.result.Result
import arrow.core.Either
import core.result.toEither
import core.result.toResult
import app.place.tag.Place
import auth.session.api.SessionReader
import usecase.error.UseCaseError

class GetSavedPlacesImpl(
    private val placesDataSource: PlacesDataSource,
    private val getSession: SessionReader,
) : GetSavedPlaces {

    override suspend fun execute(params: Unit): Either<UseCaseError, List<Place>> = executeResult(params).toEither()


    private suspend fun executeResult(params: Unit): Result<UseCaseError, List<Place>> =
        fetchSavedPlaces()

    private suspend fun fetchSavedPlaces(): Result<UseCaseError, List<Place>> {
        val uid =
            when (val session = getSession(Unit).toResult()) {
                is Result.Success ->
                    when (val userId = session.value.userId.toResult()) {
                        is Result.Success -> userId.value
                        is Result.Failure -> return Result.Failure(UseCaseError.UnknownError())
                    }
                is Result.Failure -> return Result.Failure(UseCaseError.UnknownError())
            }

        val allPlaces =
            when (val result = placesDataSource.getAllPlaces()) {
                is Result.Success -> result.value
                is Result.Failure -> return Result.Failure(UseCaseError.UnknownError())
            }

        // This delete runs only after getAllPlaces has succeeded, so a failed fetch never reaches
        // it.
        when (placesDataSource.deletePlaces(uid)) {
            is Result.Success -> Unit
            is Result.Failure -> return Result.Failure(UseCaseError.UnknownError())
        }

        // The caller gets the list that replacePlaces returns, not allPlaces.
        return when (val saved = placesDataSource.replacePlaces(uid, allPlaces)) {
            is Result.Success -> Result.Success(saved.value)
            is Result.Failure -> Result.Failure(UseCaseError.UnknownError())
        }
    }
}
