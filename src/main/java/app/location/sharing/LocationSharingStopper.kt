/*
 * Tears down location sharing. It stops the repository, cancels the collector job, and clears the
 * started flag so the next start runs its full setup again. Then it releases and drops the wake
 * lock and stops the service.
 */
package app.location.sharing

import app.logging.trackEvent
import com.bradanix.safety.service.LocationSharingService
import kotlinx.coroutines.sync.withLock

class LocationSharingStopper(
    private val service: LocationSharingService,
) {
    /**
     * The whole teardown runs under the service's mutex, so concurrent stop calls run one after
     * another.
     */
    suspend operator fun invoke() =
        service.mutex.withLock {
            trackEvent("Location_Service_Stopped")
            service.locationRepository.stop()
            service.serviceJob?.cancel()
            LocationSharingService.Companion.started.set(false)
            // Any exception from releasing the lock is swallowed, so the wake lock reference is
            // still cleared and stopSelf still runs.
            try {
                val wakeLock = service.wakeLock
                if (wakeLock?.isHeld == true) {
                    wakeLock.release()
                }
            } catch (ex: Exception) {
            }
            service.wakeLock = null
            service.stopSelf()
        }
}
