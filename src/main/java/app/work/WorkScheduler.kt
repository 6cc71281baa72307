/*
 * Defines the scheduling operations available to app code. Unique one-time and periodic work is
 * keyed by a tag and returns futures. Exact broadcast alarms are set after a delay and cancelled
 * by passing an equivalent intent.
 */
package app.work

import android.content.Intent
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import com.google.common.util.concurrent.ListenableFuture

interface WorkScheduler {

    fun enqueueUniquePeriodicWork(
        workRequest: PeriodicWorkRequest,
        tag: String,
        existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy
    ): ListenableFuture<Void>

    /**
     * flags go to the broadcast PendingIntent, and milliseconds is a delay from now, not an
     * absolute time.
     */
    fun scheduleAlarm(
        intent: Intent,
        flags: Int,
        milliseconds: Long
    )

    fun enqueueUniqueWork(
        workRequest: OneTimeWorkRequest,
        tag: String,
        existingWorkPolicy: ExistingWorkPolicy
    ): ListenableFuture<Void>

    /**
     * Cancels by the same tag that was used to enqueue the work.
     */
    fun cancelUniqueWork(tag: String): ListenableFuture<Void>

    fun cancelAlarm(intent: Intent)
}
