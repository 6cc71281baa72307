/*
 * Handles each reported location status. On Available it pauses, asks owner.locationMonitor for
 * updates with the configured time, distance and priority, and restarts the owner's monitoring if
 * that succeeds. On Unavailable it marks the owner as not running, requests updates again, and
 * reports a failure as a LocationError status. Other statuses are ignored.
 */
package app.guardian.stream

import app.guardians.mapping.logLocation
import app.location.LocationPriority
import kotlinx.coroutines.delay
import location.monitor.LocationStatus
import core.result.Result

class MonitorLocationStateCoroutine(
        val owner: GuardianSendStreamImpl,
        val minTimeMs: Long,
        val minDistanceM: Long,
        val request: LocationPriority,
    )
   {
       suspend operator fun invoke(locationState: LocationStatus) {
            logLocation("GuardianSendStream", "Location state $locationState")
            @Suppress("IMPLICIT_CAST_TO_ANY")
            when (locationState) {
                LocationStatus.Available -> {
                    // short pause before requesting updates
                    delay(500)
                    // The local request exists only after its initializer, so the argument is
                    // still the priority property. Inside the branches, request means the call's
                    // result.
                    when (val request = owner.locationMonitor.requestUpdates(minTimeMs, minDistanceM, request)) {
                        is Result.Success -> owner.restartMonitoring()
                        is Result.Failure -> logLocation("GuardianSendStream", "Location enabled but settings not satisfied ${request.value}")
                    }
                }
                LocationStatus.Unavailable -> {
                    // The running flag is cleared before the request, whatever its outcome.
                    owner.isRunning.set(false)
                    val request = owner.locationMonitor.requestUpdates(minTimeMs, minDistanceM, request)
                    if (request is Result.Failure) {
                        owner.emitEvent(SendStatus.LocationError(request.value))
                    }
                }
                else -> Unit
            }

        }
    }
