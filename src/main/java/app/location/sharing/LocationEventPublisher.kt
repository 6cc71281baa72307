package app.location.sharing

import app.location.LocationStatus
import app.guardians.mapping.logLocation
import com.bradanix.safety.service.LocationSharingService

/**
 * Handles publishing location events.
 */
class LocationEventPublisher(
    private val service: LocationSharingService,
) {
    suspend operator fun invoke(item: LocationStatus) {
        val checker = service.statusSender.value
        // A failed check is only logged here and never rethrown, so one failed event does not end
        // stream collection.
        when (val result = checker.checkLocation(item)) {
            is z.b.a.b_2 -> Unit

            is z.b.a.a_2 -> {
                val throwable = result.a_4
                logLocation("LocationSafetyService", message = "Error publishing event $throwable")
            }
        }
    }
}
