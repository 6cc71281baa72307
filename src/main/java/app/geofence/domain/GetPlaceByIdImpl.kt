/*
 * Answers PlaceByIdUseCase requests: executeResult returns a Failure with UnknownError for any id,
 * and execute turns that Result into the error side of an Either.
 */
package app.geofence.domain

import core.result.Result
import arrow.core.Either
import core.result.toEither
import app.place.tag.Place
import auth.session.api.SessionReader
import usecase.error.UseCaseError

class GetPlaceByIdImpl(
    private val placesDataSource: PlacesDataSource,
    private val getSession: SessionReader,
) : PlaceByIdUseCase {

    override suspend fun execute(params: Long): Either<UseCaseError, Place> = executeResult(params).toEither()


    private suspend fun executeResult(params: Long): Result<UseCaseError, Place> =
        Result.Failure(UseCaseError.UnknownError())
}
