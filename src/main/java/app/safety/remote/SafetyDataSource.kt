package app.safety.remote

import app.location.LocationStatus
import arrow.core.Either
import usecase.error.UseCaseError

/**
 * The remote side of SafetyStateRepository: the location status sent to the backend.
 */
interface SafetyDataSource {
    suspend fun updateSafetyState(locationStatus: LocationStatus): Either<UseCaseError, LocationStatus>
}
