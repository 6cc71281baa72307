/*
 * Starts location sharing on a LocationSharingService. Each call relaunches the collector of the
 * repository's state flow, which routes idle, location-error and status items to their handlers.
 * Only when the companion started flag is false does it set that flag, acquire a partial wake lock
 * if none is held, and restart repository monitoring.
 */
package app.location.sharing

import android.os.PowerManager
import app.guardian.stream.onIdle
import app.guardians.map2.onLocationError
import app.guardians.mapping.logLocation
import app.logging.trackEvent
import com.bradanix.safety.service.LocationSharingService
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Handles starting the location sharing service.
 */
class LocationSharingStarter(
    private val service: LocationSharingService,
) {
    suspend operator fun invoke() {
        // Cancelling the previous job first keeps a single collector of the state flow, even when
        // the rest of the setup is skipped.
        service.serviceJob?.cancel()
        service.serviceJob =
            service.locationRepository
                .stateFlow()
                .onIdle(::presenceStreamIdle)
                .onLocationError(LocationStreamErrorHandler(service)::invoke)
                .onEach(LocationEventPublisher(service)::invoke)
                .flowOn(service.sessionProvider.value.uiContext)
                .launchIn(service)

        // The stopper and the stream error handler both reset this shared companion flag to false.
        // While it stays true, later calls only relaunch the collector and log.
        if (!LocationSharingService.Companion.started.get()) {
            LocationSharingService.Companion.started.set(true)
            trackEvent("Location_Service_Started")
            logLocation("LocationSafetyService", message = "Start active location sharing service")
            val isHeld = service.wakeLock?.isHeld ?: false
            // The existing lock is reused when it is still held, so repeated starts do not stack
            // wake locks.
            if (!isHeld) {
                service.wakeLock =
                    service
                        .getSystemService(PowerManager::class.java)
                        ?.newWakeLock(
                            PowerManager.PARTIAL_WAKE_LOCK,
                            "Guardians::LocationSharingWakeLock",
                        ).apply {
                            this?.acquire()
                        }
            }
            service.locationRepository.restartMonitoring()
        } else {
            logLocation("LocationSafetyService", message = "Active location service already started")
            trackEvent("Location_Service_Already_Started")
        }
    }
}
