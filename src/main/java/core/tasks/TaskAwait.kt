package core.tasks

import com.google.android.play.core.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Suspends until the Play Core task completes: its result, or its exception thrown. A task that
 * has already completed answers at once.
 */
suspend fun <T> Task<T>.await(): T {
    if (isComplete) {
        return if (isSuccessful) result else throw exception ?: IllegalStateException("Task failed")
    }
    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                continuation.resumeWithException(task.exception ?: IllegalStateException("Task failed"))
            }
        }
    }
}
