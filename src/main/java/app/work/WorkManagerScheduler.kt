/*
 * Implements WorkScheduler with two Android back ends. Unique one-time and periodic jobs go to the
 * multiprocess RemoteWorkManager, and exact alarms go to AlarmManager as broadcast PendingIntents.
 * Each back end is fetched lazily, once per scheduler instance. scheduleAlarm and cancelAlarm both
 * use request code 0, so a cancel finds an alarm only when its intent matches the scheduled one
 * under Intent.filterEquals.
 */
package app.work

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.core.content.getSystemService
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.multiprocess.RemoteWorkManager
import com.google.common.util.concurrent.ListenableFuture

class WorkManagerScheduler(private val context: Context) : WorkScheduler {
    private val workManager by lazy {
        RemoteWorkManager.getInstance(context)
    }

    /**
     * getSystemService can return null, and every alarm call then does nothing.
     */
    private val alarmManagerLazy = lazy { context.getSystemService<AlarmManager>() }

    /**
     * The arguments are reordered into WorkManager's order of name, policy, request; the tag
     * serves as the unique work name.
     */
    override fun enqueueUniquePeriodicWork(
        workRequest: PeriodicWorkRequest,
        tag: String,
        existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy
    ) = workManager.enqueueUniquePeriodicWork(tag, existingPeriodicWorkPolicy, workRequest)

    override fun scheduleAlarm(
        intent: Intent,
        flags: Int,
        milliseconds: Long
    ) {
        // The trigger is relative to elapsedRealtime and counts time asleep. For example,
        // milliseconds = 60000 fires one minute from now and wakes the device.
        alarmManagerLazy.value?.setExactAndAllowWhileIdle(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + milliseconds,
            PendingIntent.getBroadcast(
                context,
                0,
                intent,
                flags
            )
        )
    }

    override fun enqueueUniqueWork(
        workRequest: OneTimeWorkRequest,
        tag: String,
        existingWorkPolicy: ExistingWorkPolicy
    ) = workManager.enqueueUniqueWork(tag, existingWorkPolicy, workRequest)

    override fun cancelUniqueWork(tag: String): ListenableFuture<Void> {
        return workManager.cancelUniqueWork(tag)
    }

    override fun cancelAlarm(intent: Intent) {
        // FLAG_NO_CREATE yields null instead of a new PendingIntent when none matches, so nothing
        // is cancelled unless a matching alarm intent exists.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE)
        val alarmManager = alarmManagerLazy.value
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent)
        }
    }
}
