package auth.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext

/**
 * A value computed once, on the first [await], in the scope it was made in.
 */
class SuspendedLazy<T>(private val deferred: Deferred<T>) {
    suspend fun await(): T = deferred.await()
}

fun <T> CoroutineScope.suspendedLazy(context: CoroutineContext, block: suspend CoroutineScope.() -> T): SuspendedLazy<T> =
    SuspendedLazy(async(context, CoroutineStart.LAZY, block))
