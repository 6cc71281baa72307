package app.guardians.volunteers.ui

import arrow.core.Option
import arrow.core.nonFatalOrThrow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Small helpers that many classes share.
 */
object CoroutineUtils {

    /** Some(value), or None when it is null. */
    fun <A> toOption(value: A?): Option<A> = Option.fromNullable(value)

    /** A scope of its own over [context], with a Job, so it can be cancelled as a whole. */
    fun createScope(context: CoroutineContext = EmptyCoroutineContext): CoroutineScope =
        CoroutineScope(context)

    /** Rethrows [e] when it is fatal (a VirtualMachineError, an interruption, a cancellation). */
    fun throwIfFatal(e: Throwable) {
        e.nonFatalOrThrow()
    }

    fun <A> singleItemList(item: A): List<A> = listOf(item)
}
