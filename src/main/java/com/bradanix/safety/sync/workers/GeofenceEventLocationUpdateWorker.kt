/*
 * Runs a single location send on a background coroutine. It takes one medium-priority fix,
 * converts it to the user location model and sends it to guardians as a presence record built from
 * that location alone. When no fix can be obtained, the work is retried. When the send fails, the
 * work ends as failed. Both collaborators are resolved from Koin the first time they are used.
 */
package com.bradanix.safety.sync.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.guardian.stream.GuardianSendStream
import app.guardians.mapping.logLocation
import app.guardians.presentation.model.PresenceInfo2
import app.location.LocationConverters
import app.location.LocationPriority
import core.result.Result as Outcome
import location.monitor.LocationMonitor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Enqueued by GeofenceHandlerImpl after the device dwells in or leaves a saved place (the
 * transition under [KEY_TRANSITION]): sends the current location to the guardians.
 */
class GeofenceEventLocationUpdateWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params), KoinComponent {

    private val locationProvider by inject<LocationMonitor>()

    private val locationStatusSender by inject<GuardianSendStream>()

    override suspend fun doWork(): ListenableWorker.Result {
        // The log shows -1 when the input carries no int under the transition key.
        logLocation(TAG, "Geofence transition ${inputData.getInt(KEY_TRANSITION, -1)}")
        val location = when (val result = locationProvider.getCurrentLocation(LocationPriority.MEDIUM)) {
            is Outcome.Success -> LocationConverters.toUserLocation(result.value)
            is Outcome.Failure -> {
                logLocation(TAG, "Error getting the location ${result.error}")
                // Retry makes WorkManager run the whole work again after backoff, so a new fix is
                // requested.
                return ListenableWorker.Result.retry()
            }
        }
        return when (val sent = locationStatusSender.sendLocationInfo(PresenceInfo2(location = location))) {
            is Outcome.Success -> ListenableWorker.Result.success()
            is Outcome.Failure -> {
                logLocation(TAG, "Error sending the location ${sent.error}")
                // Failure is final, so WorkManager does not run this work again and the location
                // is not resent by it.
                ListenableWorker.Result.failure()
            }
        }
    }

    companion object {
        /**
         * The enqueuer must store the transition as an int under this key, because getInt returns
         * the default for a missing key or a value of another type.
         */
        const val KEY_TRANSITION = "geofence_transition"
        private const val TAG = "GeofenceEventLocationUpdateWorker"
    }
}
