package app.util

import kotlinx.coroutines.CancellationException

/**
 * Runs the suspending [f] and catches what it throws, except a cancellation, which still cancels.
 */
suspend fun <A> runCatchingSuspend(f: suspend () -> A): Result<A> =
    try {
        Result.success(f())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
