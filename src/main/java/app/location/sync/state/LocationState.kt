package app.location.sync.state

import app.location.LocationResult2 as LocationResult
import usecase.error.UseCaseError

/**
 * A sealed class representing the possible states of location retrieval and sending operations.
 */
sealed class LocationState {
    /**
     * Represents a state without an error.
     */
    class LocationStateEmpty : LocationState()

    /**
     * Represents a failure during the location retrieval step.
     * @param error The specific [LocationResult] that indicated the failure.
     */
    data class GetLocationError(val error: LocationResult) : LocationState()

    /**
     * Represents a failure during the location sending step.
     * @param error The specific [UseCaseError] that occurred during the send operation.
     */
    data class SendLocationError(val error: UseCaseError) : LocationState()
}
