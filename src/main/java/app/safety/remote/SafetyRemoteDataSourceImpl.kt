/*
 * Sends a location status to the backend through SafetyService and reports the outcome as an
 * Either, passing the Left from runCatchingResult through unchanged.
 */
package app.safety.remote

import app.invitations.mapping.runCatchingResult
import app.location.LocationStatus
import arrow.core.Either
import com.bradanix.safety.data.remote.entities.LocationStatusRequest
import usecase.error.UseCaseError

class SafetyRemoteDataSourceImpl(
    private val safetyService: SafetyService
) : SafetyDataSource {

    override suspend fun updateSafetyState(safetyState: LocationStatus): Either<UseCaseError, LocationStatus> {
        // Only the status code goes into the request body.
        val result = runCatchingResult {
            safetyService.sendLocationStatus(LocationStatusRequest(safetyState.code))
        }

        // The response body is not used; a success carries the status that was sent.
        return when (result) {
            is Either.Right -> Either.Right(safetyState)
            is Either.Left -> result
        }
    }
}
