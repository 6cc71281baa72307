/*
 * Reacts to the boot-completed broadcast by queuing a one-time ScheduleLocationUpdatesWorker whose
 * first run comes three hours later. Any other action, or a null intent, is ignored.
 */
package com.bradanix.safety.sync.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import app.guardians.mapping.logLocation
import app.logging.trackEvent
import com.bradanix.safety.sync.workers.ScheduleLocationUpdatesWorker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

class DeviceBootReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * The tag also serves as the unique work name below, so it both labels and identifies the
     * queued request.
     */
    companion object {

        /** Tag for scheduling location update work in WorkManager */
        private const val SCHEDULE_LOCATION_TAG = "schedule_location_updates_tag"
    }

    private val workScheduler: app.work.WorkScheduler by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        if (Intent.ACTION_BOOT_COMPLETED == intent?.action) {
            trackEvent("Device_Boot_Completed")
            logLocation("DeviceBootReceiver", "on device boot completed")


            val schedule = OneTimeWorkRequestBuilder<ScheduleLocationUpdatesWorker>()
                .setInitialDelay(3, TimeUnit.HOURS)
                .addTag(SCHEDULE_LOCATION_TAG)
                .build()

            // With REPLACE under that unique name, a second boot broadcast before the delay ends
            // swaps the pending request for a fresh one and restarts the three-hour wait.
            workScheduler.enqueueUniqueWork(
                schedule,
                SCHEDULE_LOCATION_TAG,
                ExistingWorkPolicy.REPLACE,
            )

        }
    }
}
