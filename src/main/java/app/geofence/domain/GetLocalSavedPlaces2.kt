/*
 * Reads the current user's locally stored places. The session supplies a user id, which becomes
 * the key passed to getPlacesForKey, and the Result is converted to an Either. A missing session,
 * a missing user id and a failed read all become the same UnknownError, so callers cannot tell
 * these cases apart.
 */
package app.geofence.domain

import core.result.Result
import arrow.core.Either
import core.result.toEither
import core.result.toResult
import app.place.tag.Place
import auth.session.api.SessionReader
import usecase.error.UseCaseError

/**
 * Domain-level use case to fetch the locally saved places of the current user.
 */
class GetLocalSavedPlaces2(
    private val placesLocalDataSource: PlacesDataSource,
    private val getSession: SessionReader,
) : GetLocalSavedPlaces {

    override suspend fun execute(params: Unit): Either<UseCaseError, List<Place>> = executeResult(params).toEither()


    private suspend fun executeResult(params: Unit): Result<UseCaseError, List<Place>> =
        fetchSavedPlace()

    private suspend fun fetchSavedPlace(): Result<UseCaseError, List<Place>> {
        val uid =
            when (val session = getSession(Unit).toResult()) {
                is Result.Success ->
                    when (val userId = session.value.userId.toResult()) {
                        is Result.Success -> userId.value
                        is Result.Failure -> return Result.Failure(UseCaseError.UnknownError())
                    }
                is Result.Failure -> return Result.Failure(UseCaseError.UnknownError())
            }
        // The list from the data source is returned unchanged; only its error is replaced.
        return when (val all = placesLocalDataSource.getPlacesForKey(uid)) {
            is Result.Success -> Result.Success(all.value)
            is Result.Failure -> Result.Failure(UseCaseError.UnknownError())
        }
    }
}
