/*
 * Queues EventsSyncWorker through WorkScheduler as unique one-time work. Each request needs a
 * connected network and keeps its result for at least 3 hours. The immediate and delayed requests
 * use different unique names, so each replaces only a pending request of its own kind, and both
 * can be queued at the same time.
 */
package app.alretra.sync

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.guardians.mapping.logLocation
import app.work.WorkScheduler
import com.obromex.guardians.alretra.events.sync.EventsSyncWorker
import java.util.concurrent.TimeUnit

class WorkEventsSyncScheduler(
    private val workScheduler: WorkScheduler
) : EventsSyncScheduler {

  override fun scheduleSync() {
    logLocation("EventsSyncScheduler", "Schedule sync")
    // Passes an input limit of 1000 with no initial delay. REPLACE cancels any earlier work under
    // this name, so only the newest request runs.
    workScheduler.enqueueUniqueWork(
        tag = "remote_events_sync_worker",
        workRequest = OneTimeWorkRequest.Builder(EventsSyncWorker::class.java)
            .keepResultsForAtLeast(3L, TimeUnit.HOURS)
            .addTag("remote_events_sync_worker")
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInitialDelay(0L, TimeUnit.MILLISECONDS)
            .setInputData(EventsSyncWorker.createInputData(1000))
            .build(),
        existingWorkPolicy = ExistingWorkPolicy.REPLACE
    )
  }

  override fun scheduleDelayedSync() {
    logLocation("EventsSyncScheduler", "Schedule sync in ${30 * 1000}")
    // Waits 30 000 ms (30 s) before running and passes an input limit of 350.
    workScheduler.enqueueUniqueWork(
        tag = "remote_events_delayed_sync_worker",
        workRequest = OneTimeWorkRequest.Builder(EventsSyncWorker::class.java)
            .keepResultsForAtLeast(3L, TimeUnit.HOURS)
            .addTag("remote_events_delayed_sync_worker")
            .setInitialDelay(30 * 1000L, TimeUnit.MILLISECONDS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(EventsSyncWorker.createInputData(250 + 100))
            .build(),
        existingWorkPolicy = ExistingWorkPolicy.REPLACE
    )
  }
}
