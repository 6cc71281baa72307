/*
 * Holds the outcomes of getting or sending a location, with the same cases as LocationState.
 */
package app.location.sync.state

import app.location.LocationResult2 as LocationResult
import usecase.error.UseCaseError

sealed class LocationResult2 {
    /**
     * A plain class, not an object, so two instances are never equal to each other.
     */
    class LocationResultEmpty : LocationResult2()
    data class GetLocationError(val error: LocationResult) : LocationResult2()
    data class SendLocationError(val error: UseCaseError) : LocationResult2()
}
