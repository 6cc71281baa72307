/*
 * Adds coroutine helpers: a non-throwing channel offer and launchers whose body runs inside a
 * nested coroutineScope, optionally under a Mutex.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

// Offers the element unless the channel is closed; an offer that throws counts as not sent.
fun <T> SendChannel<T>.safeOffer(element: T) =
    if (!this.isClosedForSend) {
        try {
            this.trySend(element).isSuccess
        } catch (e: Exception) {
            false
        }
    } else false

/**
 * Wrapping func in coroutineScope means the returned Job completes only after every child that
 * func launches has finished.
 */
fun CoroutineScope.startJob(context: CoroutineContext = EmptyCoroutineContext, func: suspend CoroutineScope.()->Unit) = this.launch(context) { coroutineScope(func) }

fun CoroutineScope.synchronizedJob(lock: Mutex, context:  CoroutineContext = EmptyCoroutineContext, func: suspend CoroutineScope.()->Unit) = startJob(context) {
    // The lock is taken before the try, so unlock runs only after the lock was acquired; if the
    // coroutine is cancelled while waiting, nothing is unlocked.
    lock.lock(null)
    try {
        func()
    } finally {
        lock.unlock(null)
    }
}
