// Stand-in for androidx.work:work-multiprocess (not served): the app runs in one process here,
// so the calls are handed on to the served WorkManager and answer when its operation is done.
package androidx.work.multiprocess

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture

class RemoteWorkManager private constructor(private val workManager: WorkManager) {

    fun enqueueUniquePeriodicWork(
        name: String,
        policy: ExistingPeriodicWorkPolicy,
        request: PeriodicWorkRequest
    ): ListenableFuture<Void> = done(workManager.enqueueUniquePeriodicWork(name, policy, request))

    fun enqueueUniqueWork(
        name: String,
        policy: ExistingWorkPolicy,
        request: OneTimeWorkRequest
    ): ListenableFuture<Void> = done(workManager.enqueueUniqueWork(name, policy, request))

    fun cancelUniqueWork(name: String): ListenableFuture<Void> = done(workManager.cancelUniqueWork(name))

    private fun done(operation: Operation): ListenableFuture<Void> {
        val future = SettableFuture.create<Void>()
        val result = operation.result
        result.addListener({
            try {
                result.get()
                future.set(null)
            } catch (e: Exception) {
                future.setException(e.cause ?: e)
            }
        }, Runnable::run)
        return future
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = RemoteWorkManager(WorkManager.getInstance(context))
    }
}
