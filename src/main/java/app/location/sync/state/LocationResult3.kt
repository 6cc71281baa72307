/*
 * Closed set of outcomes: location fetch failure, send failure carrying a use-case error, or idle.
 */
package app.location.sync.state

import app.location.LocationResult2
import usecase.error.UseCaseError

sealed class LocationResult3 {

    data class GetLocationError(val error: LocationResult2) : LocationResult3()
    data class SendLocationError(val error: UseCaseError) : LocationResult3()
    object Idle : LocationResult3()

}
