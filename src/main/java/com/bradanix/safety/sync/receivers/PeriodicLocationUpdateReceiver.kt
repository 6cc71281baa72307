/*
 * Turns the periodic location-update broadcast into a one-time PeriodicLocationUpdateWorker
 * request delayed by three hours. Logging and event tracking happen for every broadcast. Work is
 * queued only for the matching action with a non-null context.
 */
package com.bradanix.safety.sync.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.guardians.mapping.logLocation
import app.logging.trackEvent
import com.bradanix.safety.sync.workers.PeriodicLocationUpdateWorker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

class PeriodicLocationUpdateReceiver : BroadcastReceiver(), KoinComponent {

    private val workScheduler: app.work.WorkScheduler by inject()
    override fun onReceive(context: Context?, intent: Intent?) {
        logLocation("PeriodicLocationUpdateReceiver", "On receive")
        trackEvent("Periodic_Receiver_Started")
        intent?.action?.let { action ->
            if ("com.obromex.guardians.safety.sync.receivers.LocationUpdateReceiver.ACTION_PROCESS_LOCATION_UPDATE" == action && context != null) {
                // The worker gets only a source marker as input, with no location values, and its
                // first run waits at least three hours.
                val build = OneTimeWorkRequestBuilder<PeriodicLocationUpdateWorker>()
                    .setInitialDelay(3, TimeUnit.HOURS)
                    .setInputData(workDataOf("source" to "periodic_location_update_receiver"))
                    .build()

                // REPLACE under the name single_location_update keeps at most one pending request,
                // and each new broadcast restarts the three-hour delay.
                workScheduler.enqueueUniqueWork(build, "single_location_update", ExistingWorkPolicy.REPLACE)
            }
        }
    }
}
