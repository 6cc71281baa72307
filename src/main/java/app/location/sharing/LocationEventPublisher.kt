/*
 * Forwards each SendStatus item to the service's status sender through checkLocation. A Right
 * result is ignored and a Left result is only logged, so a failed publish never throws into the
 * flow that calls it.
 */
package app.location.sharing

import app.guardian.stream.SendStatus
import app.guardians.mapping.logLocation
import arrow.core.Either
import com.bradanix.safety.service.LocationSharingService

/**
 * Handles publishing location events.
 */
class LocationEventPublisher(
    private val service: LocationSharingService,
) {
    suspend operator fun invoke(item: SendStatus) {
        val checker = service.statusSender.value
        when (val result = checker.checkLocation(item)) {
            is Either.Right -> Unit

            is Either.Left -> {
                val throwable = result.value
                logLocation("LocationSafetyService", message = "Error publishing event $throwable")
            }
        }
    }
}
