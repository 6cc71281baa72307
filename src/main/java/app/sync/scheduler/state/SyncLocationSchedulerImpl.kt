/*
 * Keeps background location updates running in three ways: a periodic WorkManager job, an alarm
 * set through WorkScheduler, and passive location updates sent by broadcast to a receiver, with
 * activity transition monitoring available separately. schedulePeriodicLocationUpdate sets these
 * up in order under a mutex. It enqueues the work, resets the alarm, and then requests passive
 * updates only if the first two steps succeeded. cancelPeriodicLocationUpdate undoes all three.
 * Intervals are read from safetyConfig at each call. The pending intents depend on matching
 * component, action and request code 0 to find earlier registrations.
 */
package app.sync.scheduler.state

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.workDataOf
import app.battery.BatteryChecker
import app.battery.Denied
import app.battery.Granted
import app.guardians.mapping.logLocation
import app.location.LocationResult2 as LocationResult
import app.location.activity.ActivityMonitorResult
import app.location.activity.ActivityMonitor as ILocationActivityMonitor
import location.monitor.LocationMonitor as ILocationMonitor
import safety.remoteconfig.DownloadService as ISafetyConfig
import app.work.WorkScheduler
import com.bradanix.safety.activity.ActivityTransitionReceiver
import com.bradanix.safety.sync.receivers.PassiveLocationUpdateReceiver
import com.bradanix.safety.sync.receivers.PeriodicLocationUpdateReceiver
import com.bradanix.safety.sync.workers.PeriodicLocationUpdateWorker
import core.result.Result
import core.result.failure
import core.result.catchAll as runCatching
import core.result.success
import core.result.toResult
import core.result.fold
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SyncLocationSchedulerImpl(
        private val context: Context,
        private val powerUtils: BatteryChecker,
        private val workScheduler: WorkScheduler,
        private val locationMonitor: ILocationMonitor,
        private val safetyConfig: ISafetyConfig,
        private val locationActivityMonitor: ILocationActivityMonitor
) : LocationScheduler {

    /**
     * Serialises schedulePeriodicLocationUpdate. kotlinx Mutex is not reentrant, so nothing called
     * inside the lock may try to take it again.
     */
    private val mutex: Mutex = Mutex()

    // intent of the periodic alarm that triggers a location update
    private val periodicIntent: Intent by lazy {
        // Built once and reused, so scheduleAlarm and cancelAlarm always receive the same Intent
        // instance.
        val intent = Intent(context, PeriodicLocationUpdateReceiver::class.java)
        intent.action = "com.obromex.guardians.safety.sync.receivers.LocationUpdateReceiver.ACTION_PROCESS_LOCATION_UPDATE"
        return@lazy intent
    }

    // pending intent that receives activity transition updates
    private val activityTransitionsPendingIntent: PendingIntent by lazy {
        val intent = Intent(context, ActivityTransitionReceiver::class.java)
        intent.action = "com.obromex.guardians.safety.activity.ActivityTransitionReceiver.ACTION_ACTIVITY_TRANSITION"
        // Request code 0 with FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and
        // only refreshes its extras, so repeated registrations share one intent.
        PendingIntent.getBroadcast(
                context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /*
     delegates the tracking check to the power utils
    */
    override suspend fun fetchLocation(): Result<Denied, Granted> {
        return powerUtils.check()
    }

    /**
     * REPLACE cancels a still-pending request of this name and enqueues the new one, so calling
     * this twice restarts the three-hour delay from the second call.
     */
    override fun scheduleOneTimeLocationUpdate() {
        logLocation(LOG_TAG, "schedule one time location update")
        // specifies the type of work which needs to be performed
        val request = OneTimeWorkRequestBuilder<PeriodicLocationUpdateWorker>()
                .setInitialDelay(3, TimeUnit.HOURS)
                .setInputData(
                        workDataOf(
                                "source" to
                                        "sync_scheduler_one_time_location_update"
                        )
                )
                .build()
        // replaces any previously enqueued work with the same name
        workScheduler.enqueueUniqueWork(request, SINGLE_LOCATION_UPDATE_TAG, ExistingWorkPolicy.REPLACE)
    }

    // schedules the location update alarm with the configured interval
    override fun schedulePeriodicAlarm() {
        logLocation(LOG_TAG, "Schedule location update alarm interval: " +
                safetyConfig.alarmInterval())
        scheduleAlarm(safetyConfig.alarmInterval())
    }

    override fun cancelPeriodicLocationUpdate() {
        logLocation(LOG_TAG, "cancel periodic location update")
        // Only the periodic unique name is cancelled; a queued one-time request under
        // SINGLE_LOCATION_UPDATE_TAG stays in place.
        workScheduler.cancelUniqueWork(PERIODIC_LOCATION_UPDATE_TAG)
        workScheduler.cancelAlarm(periodicIntent)
        // Rebuilds the same component, action and request code as schedulePassiveLocationUpdate so
        // the lookup matches that registration. FLAG_NO_CREATE returns null instead of creating a
        // new intent when none exists.
        val intent = Intent(context, PassiveLocationUpdateReceiver::class.java)
        intent.action = "com.obromex.guardians.safety.sync.receivers.LocationUpdateReceiver.ACTION_PASSIVE_LOCATION_UPDATE"
        val passiveIntent = PendingIntent.getBroadcast(
                context, 0, intent,
                PendingIntent.FLAG_NO_CREATE
        )
        // On null there is nothing to remove, so only the passive step is skipped; the work and
        // alarm are cancelled either way.
        passiveIntent?.let { pIntent ->
            locationMonitor.removeIntentUpdates(pIntent)
        }
    }

    override suspend fun registerActivityTransitions(): Result<ActivityMonitorResult, Unit> {
        // Passes the lazily built pending intent, so every call registers the same intent with the
        // activity monitor.
        return locationActivityMonitor.startMonitoringActivity(activityTransitionsPendingIntent).toResult()
    }

    override suspend fun schedulePeriodicLocationUpdate(): Result<SchedulerState, Unit> {
        // guarded by the mutex so concurrent calls don't interleave and cause a race condition
        mutex.withLock {
            // Enqueueing and the alarm reset share one catch block. A throw from either ends as
            // SchedulerState.Error holding the throwable, and if the enqueue throws the alarm is
            // not touched.
            val scheduleResult = runCatching {
                logLocation(LOG_TAG, "Schedule periodic location updates in interval: " +
                        "${safetyConfig.periodicInterval()}, flexInterval: ${safetyConfig.flexInterval()}")

                // REPLACE cancels the existing periodic work of this name, so each call restarts
                // the schedule, including the three-hour initial delay.
                workScheduler.enqueueUniquePeriodicWork(
                    createPeriodicWorkRequest(safetyConfig.periodicInterval(), safetyConfig.flexInterval(), PERIODIC_LOCATION_UPDATE_TAG),
                    PERIODIC_LOCATION_UPDATE_TAG,
                    ExistingPeriodicWorkPolicy.REPLACE
                )
                // reschedule the periodic alarm
                workScheduler.cancelAlarm(periodicIntent)
                // Because the old alarm was cancelled just above, the new one is set with the
                // alarmInterval read now.
                schedulePeriodicAlarm()

            }.fold(
                onSuccess = { Unit.success() },
                onFailure = { SchedulerState.Error(it).failure() }
            )

            // if scheduling succeeded, register for passive updates
            val registerResult = when (scheduleResult) {
                is Result.Success ->
                    schedulePassiveLocationUpdate(
                            safetyConfig.passiveInterval(),
                            safetyConfig.passiveFastestInterval()).
                    fold(
                            ifSuccess = { it.success() },
                            ifFailure = { SchedulerState.PassiveLocationScheduleError(it).failure() }
                    )
                else -> scheduleResult
            }

            // Both branches return the same value and differ only in the log. For example, if the
            // enqueue and alarm succeed but the monitor returns a failure, the caller gets
            // Failure(PassiveLocationScheduleError(result)) while the work and alarm stay
            // scheduled.
            when (registerResult) {
                is Result.Success -> {
                    logLocation(LOG_TAG, "scheduling location updates success")
                    return registerResult
                }
                is Result.Failure -> {
                    logLocation(LOG_TAG, "Error scheduling location updates ${registerResult.error}")
                    return registerResult
                }
            }
        }
    }

    /**
     * Both intervals are in milliseconds. With periodicInterval 3,600,000 and flexInterval
     * 900,000, each run may happen in the last 15 minutes of every hour, and the first run is held
     * back by the three-hour initial delay. WorkManager raises values below its minimums. The
     * unique name is also added as a tag on the request.
     */
    fun createPeriodicWorkRequest(
            periodicInterval: Long,
            flexInterval: Long,
            tag: String
    ): PeriodicWorkRequest  {
       return PeriodicWorkRequestBuilder<PeriodicLocationUpdateWorker>(periodicInterval, TimeUnit.MILLISECONDS,
                                                                flexInterval, TimeUnit.MILLISECONDS)
                .setInitialDelay(3, TimeUnit.HOURS)
                .setInputData(
                        workDataOf(
                                "source" to
                                        "sync_scheduler_periodic_location_update"
                        )
                )
                .addTag(tag)
                .build()
    }

    // registers passive location updates delivered to PassiveLocationUpdateReceiver
    suspend fun schedulePassiveLocationUpdate(
            interval: Long,
            fastestInterval: Long
    ): Result<LocationResult, Unit> {
        logLocation(LOG_TAG, "Schedule passive location update in interval: " +
                "$interval, fastestInterval: $fastestInterval")
        val intent = Intent(context, PassiveLocationUpdateReceiver::class.java)
        intent.action = "com.obromex.guardians.safety.sync.receivers.LocationUpdateReceiver.ACTION_PASSIVE_LOCATION_UPDATE"
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same component, action
        // and request code before creating a new one. Only this new intent is handed to the
        // monitor.
        val passiveIntent = PendingIntent.getBroadcast(
                context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT
        )
        // Returns the monitor's result unchanged; schedulePeriodicLocationUpdate wraps its failure
        // value in PassiveLocationScheduleError.
        return locationMonitor.requestIntentUpdates(interval, fastestInterval, passiveIntent)
    }

    private fun scheduleAlarm(alarmInterval: Long) {
        logLocation(LOG_TAG, "schedule periodic location update in $alarmInterval")
        // Uses the shared periodicIntent, the same instance that cancelAlarm receives when the
        // alarm is cleared.
        workScheduler.scheduleAlarm(periodicIntent, PendingIntent.FLAG_UPDATE_CURRENT, alarmInterval)
    }

    /**
     * The two unique names differ, so one-time and periodic requests never replace each other
     * through REPLACE.
     */
    companion object {
        private const val LOG_TAG = "SyncLocationScheduler"
        private const val SINGLE_LOCATION_UPDATE_TAG = "single_location_update"
        private const val PERIODIC_LOCATION_UPDATE_TAG = "periodic_location_update"
    }
}
