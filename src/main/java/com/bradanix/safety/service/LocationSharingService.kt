/*
 * Runs location sharing as an unbound Android service. Each start command launches the sharing
 * starter as a job on the injected compute context, guarded by this instance's mutex. Destroying
 * the service runs the sharing stopper before teardown. sendLocationStatus pushes one status
 * through the injected send stream and logs the result. Two of the Koin dependencies are held as
 * Lazy holders and read through value.
 */
package com.bradanix.safety.service

import android.content.Intent
import android.os.IBinder
import android.os.PowerManager
import app.coroutines.synchronizedJob
import app.guardians.mapping.logLocation
import app.logging.logDebug
import app.logging.trackEvent
import app.service.BaseService
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.koin.android.ext.android.inject
import java.util.concurrent.atomic.AtomicBoolean

class LocationSharingService : BaseService() {

    /**
     * Held as a Lazy rather than delegated, so the context is resolved only when onStartCommand
     * reads value.
     */
    val sessionProvider = inject<app.coroutines.CoroutineContexts>()
    val locationRepository by inject<app.guardian.stream.GuardianSendStream>()
    val statusSender = inject<app.location.sharing.LocationChecker>()
    /**
     * One mutex per service instance, passed to every synchronizedJob call, so repeated start
     * commands share the same lock.
     */
    val mutex = Mutex()

    var serviceJob: Job? = null
    var wakeLock: PowerManager.WakeLock? = null

    companion object {
        val started = AtomicBoolean(false)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        logLocation("LocationSafetyService", "LocationSafetyService created")
    }

    override fun onDestroy() {
        // runBlocking holds the calling thread until the stopper finishes, so sharing is stopped
        // before super.onDestroy runs.
        runBlocking { app.location.sharing.LocationSharingStopper(this@LocationSharingService)() }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        trackEvent("Location_Service_On_Start")
        logLocation("LocationSafetyService", "Location sharing service onStartCommand")

        synchronizedJob(
            mutex,
            sessionProvider.value.computeContext
        ) { app.location.sharing.LocationSharingStarter(this@LocationSharingService)() }

        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service until another start command arrives.
        return START_NOT_STICKY
    }

    /**
     * Sends location status and logs whether it succeeded or failed
     *
     * @param status The location status to send
     */
    suspend fun sendLocationStatus(status: app.location.LocationStatus) {
        val result = locationRepository.requestLocation(status)
        // Both result branches only log. Nothing is rethrown or retried, so callers cannot tell
        // success from failure.
        when (result) {
            is core.result.Result.Success -> {
                val response = result.value
                logLocation("LocationSafetyService", "Location status sent, status $response")
                logDebug("SendLocationStatusSuccess", response.toString())
            }

            is core.result.Result.Failure -> {
                val error = result.error
                logLocation("LocationSafetyService", "Error sending location status $error")
                logDebug("SendLocationStatusFailed", error.toString())
            }
        }
    }
}
