/*
 * Performs one location sync under a performance trace. Inside a block on the injected uiContext,
 * it starts the motion source, takes a medium-priority fix, merges the fix into the latest
 * presence sample and sends the result to guardians. Analytics events are logged for the start,
 * for success and for each failure. The block's outcome becomes the work result, but the next
 * alarm is scheduled and the trace is stopped only after the block finishes. So every path that
 * returns normally, including a retry, reschedules before returning.
 */
package com.bradanix.safety.sync.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.coroutines.CoroutineContexts
import app.guardian.stream.GuardianSendStream
import app.guardians.mapping.logLocation
import app.location.LocationConverters
import app.location.LocationPriority
import app.logging.trackEvent
import app.presence.MotionSource
import app.sync.scheduler.state.LocationScheduler
import com.google.firebase.perf.FirebasePerformance
import core.result.Result as Outcome
import kotlinx.coroutines.withContext
import location.monitor.LocationMonitor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Enqueued by the location scheduler (periodic work and one-time update) and by
 * PeriodicLocationUpdateReceiver when the periodic alarm fires: sends the current location, with
 * the latest presence sample, to the guardians, then sets the next alarm.
 */
class PeriodicLocationUpdateWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params), KoinComponent {

    private val coroutineContexts by inject<CoroutineContexts>()

    private val locationProvider by inject<LocationMonitor>()

    private val locationStatusSender by inject<GuardianSendStream>()

    private val trackingService by inject<MotionSource>()

    private val locationScheduler by inject<LocationScheduler>()

    override suspend fun doWork(): ListenableWorker.Result {
        // Firebase Performance groups recorded durations under this trace name, so the name is the
        // key for this measurement.
        val trace = FirebasePerformance.startTrace("periodicLocationUpdateDoWork")
        // The value of this block, which is retry, success or failure, is only returned after the
        // alarm and trace steps below.
        val result = withContext(coroutineContexts.uiContext) {
            // getString yields null when the enqueuer passed no source, so the log then reads
            // null.
            logLocation(TAG, "Periodic location update worker started, source: ${inputData.getString("source")}")
            trackEvent("Periodic_Sync_Started")
            // The motion source is started before the fix is requested, on every run, whatever
            // happens afterwards.
            trackingService.start()
            val location = when (val fix = locationProvider.getCurrentLocation(LocationPriority.MEDIUM)) {
                is Outcome.Success -> LocationConverters.toUserLocation(fix.value)
                is Outcome.Failure -> {
                    logLocation(TAG, "Error getting the location ${fix.error}")
                    // Fix failures and send failures share one event name and are told apart only
                    // by the error text attached here.
                    trackEvent("Periodic_Sync_Fail", fix.error.toString())
                    // return@withContext leaves only the block, not doWork, so the alarm is still
                    // scheduled below.
                    return@withContext ListenableWorker.Result.retry()
                }
            }
            // copy keeps every other field of the sample and replaces only its location with the
            // new fix.
            val presenceInfo = trackingService.readSample().copy(location = location)
            when (val sent = locationStatusSender.sendLocationInfo(presenceInfo)) {
                is Outcome.Success -> {
                    trackEvent("Periodic_Sync_Success")
                    // This value becomes the block's result, which doWork returns after
                    // rescheduling.
                    ListenableWorker.Result.success()
                }
                is Outcome.Failure -> {
                    logLocation(TAG, "Error sending the location ${sent.error}")
                    trackEvent("Periodic_Sync_Fail", sent.error.toString())
                    // Failure is not retried by WorkManager, but the next alarm still gets set
                    // below.
                    ListenableWorker.Result.failure()
                }
            }
        }
        // The alarm fires once, so each run sets the next one, whatever its outcome.
        locationScheduler.schedulePeriodicAlarm()
        // The trace is stopped after scheduling, so its duration includes the scheduling call.
        trace.stop()
        return result
    }

    companion object {
        private const val TAG = "PeriodicLocationUpdateWorker"
    }
}
