package app.geofence.domain

import core.result.Result
import app.geofence.model.Place
import auth.session.api.SessionReader
import usecase.error.UseCaseError

/**
 * Implements PlaceByIdUseCase with the data source and session reader it is given.
 */
class GetPlaceByIdImpl(
    private val placesDataSource: PlacesDataSource,
    private val getSession: SessionReader,
) : PlaceByIdUseCase {

    override suspend fun execute(params: Long): Result<UseCaseError, Place> =
        Result.Failure(UseCaseError.UnknownError())
}
