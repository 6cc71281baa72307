/*
 * Waits for the timed mode's duration, then stops sharing and the service. Cancelling the job
 * during the delay skips both steps.
 */
package app.location.sharing

import app.guardians.mapping.logLocation
import com.bradanix.safety.service.ActiveSafetyService
import kotlinx.coroutines.delay

suspend operator fun ActiveSafetyService.invoke(timedMode: SharingState.Timed) {
    // The duration is in milliseconds; for example, 90000 logs as 90.0 seconds.
    logLocation("ActiveSafetyService", "Timer starting for ${timedMode.duration / 1000.0} seconds")
    delay(timedMode.duration)
    logLocation("ActiveSafetyService", "Timer finished")
    stopSharing()
    stopSelf()
}
