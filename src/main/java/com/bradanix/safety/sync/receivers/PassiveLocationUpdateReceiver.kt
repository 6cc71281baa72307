/*
 * Turns a passive location broadcast into delayed background work. The latest fix from the
 * LocationResult is checked first. If it is a mock fix that the block policy rejects, a security
 * notification is raised and processing stops. Otherwise that notification is cleared and a
 * PassiveLocationUpdateWorker request carrying the fix is queued three hours out. A Firebase
 * Performance trace spans the whole call.
 */
package com.bradanix.safety.sync.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.guardians.map2.BitmapUtils
import app.guardians.mapping.logLocation
import app.logging.trackEvent
import app.notifications.NotificationHelper
import app.sync.scheduler.config.ChannelConfigurer
import arrow.core.Some
import arrow.core.None
import arrow.core.toOption
import com.google.android.gms.location.LocationResult
import com.google.firebase.perf.FirebasePerformance
import com.bradanix.safety.R
import com.bradanix.safety.sync.workers.PassiveLocationUpdateWorker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

class PassiveLocationUpdateReceiver : BroadcastReceiver(), KoinComponent {

    private val workScheduler: app.work.WorkScheduler by inject()
    private val notifier: app.notifications.NotificationHelper by inject()
    /**
     * Used only as the argument to the mock-location block check.
     */
    private val permissionChecker: app.build.BuildInfo by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        val trace = FirebasePerformance.startTrace("passiveLocationUpdateOnReceive")
        logLocation("PassiveLocationUpdateReceiver", "On receive")
        trackEvent("Passive_Receiver_Started")

        // Broadcasts with any other action, or no intent at all, skip straight to stopping the
        // trace.
        if ("com.obromex.guardians.safety.sync.receivers.LocationUpdateReceiver.ACTION_PASSIVE_LOCATION_UPDATE" == intent?.action) {
            // extractResult gives null when the intent holds no location result. toOption turns
            // that, or a missing last location, into None.
            LocationResult.extractResult(intent)?.lastLocation
                .toOption()
                .let { location ->
                    if (context == null || location is None) {
                        // This return leaves only the let lambda, so trace.stop below still runs.
                        return@let
                    }
                    when (location) {
                        is None -> Unit
                        is Some -> {
                            val current = location.value

                            // Both conditions must hold. A mock fix is still accepted when the
                            // policy check returns false, and it then reaches the worker with
                            // is_from_mock_provider set to true.
                            val shouldBlock = current.isFromMockProvider &&
                                BitmapUtils.shouldBlockMockLocation(permissionChecker)

                            if (shouldBlock) {
                                // Security alert: Mock location detected
                                val title = context.getString(R.string.mock_location_detected)
                                val text = context.getString(R.string.mock_location_message)
                                // Id 1006 is the same one cancelled below, so a later valid fix
                                // removes this alert.
                                notifier.showWithoutCategory(
                                    1006,
                                    NotificationHelper.ChannelSpec.SecurityAlertsChannel,
                                    ChannelConfigurer(tag = title, label = text)
                                )
                                return@let
                            }

                            // Cancel mock location notification if location is now valid
                            notifier.cancelCategory(
                                1006,
                                app.notifications.UnknownCategory
                            )

                            // Values are stored as primitives: latitude and longitude as doubles,
                            // accuracy and speed as floats, and the elapsed realtime stamp as a
                            // long in nanoseconds.
                            val build =
                                OneTimeWorkRequestBuilder<PassiveLocationUpdateWorker>()
                                    .setInitialDelay(3, TimeUnit.HOURS)
                                    .setInputData(
                                        workDataOf(
                                            "latitude" to current.latitude,
                                            "longitude" to current.longitude,
                                            "accuracy" to current.accuracy,
                                            "speed" to current.speed,
                                            "is_from_mock_provider" to current.isFromMockProvider,
                                            "elapsed_realtime_nanos" to current.elapsedRealtimeNanos
                                        )
                                    )
                                    .build()

                            // With REPLACE, a fix that arrives while an earlier request is still
                            // pending displaces it. For example, fixes at 10:00 and 10:30 leave
                            // only the 10:30 data, due to run no earlier than 13:30.
                            workScheduler.enqueueUniqueWork(
                                build,
                                "passive_location_update",
                                ExistingWorkPolicy.REPLACE
                            )
                        }
                    }
                }
        }
        trace.stop()
    }

}
