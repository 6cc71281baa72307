package app.location.sharing

import app.guardian.stream.SendStatus
import app.guardians.mapping.logLocation
import app.guardians.mapping.mapLocationError
import arrow.core.Either
import com.bradanix.safety.service.LocationSharingService

/**
 * Handles errors from the location stream.
 * Sets the service state to stopped and, when the error maps to a status, sends that status.
 */
class LocationStreamErrorHandler(
    private val service: LocationSharingService,
) {
    /**
     * Logs the error, clears the shared started flag and forwards a status only for the b_2
     * mapping; a_2 mappings are dropped.
     */
    suspend operator fun invoke(streamError: SendStatus.LocationError) {
        logLocation("LocationSafetyService", message = "On location stream error $streamError")
        // Clearing this lets the next start call take the full start path again instead of the
        // already-started branch.
        LocationSharingService.Companion.started.set(false)
        val errorMapping = streamError.userLocationError.mapLocationError()
        when (errorMapping) {
            is Either.Right -> {
                service.sendLocationStatus(errorMapping.value)
            }

            is Either.Left -> Unit
        }
    }
}
