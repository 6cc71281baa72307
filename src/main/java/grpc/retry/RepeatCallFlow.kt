package grpc.retry

import arrow.core.Either
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Calls [call] on [target] with the value produced by [init] and emits its outcome, repeating
 * after [delay] milliseconds for as long as the collecting job is active.
 */
internal fun <T, A, R> repeatCallFlow(
    init: suspend () -> A,
    call: suspend T.(A) -> R,
    target: T,
    delay: Long,
): Flow<Result<R>> =
    flow {
        // init runs once; every repeat reuses the same argument.
        val arg = init()
        // Without a Job in the context the loop never runs; cancelling the job ends it.
        while (coroutineContext[Job]?.isActive == true) {
            // A thrown exception is emitted as OnError instead of ending the flow.
            Either.catch { target.call(arg) }
                .fold(
                    { emit(OnError(it)) },
                    { emit(OnNext(it)) },
                )
            // Waits after every call, e.g. 1000 gives one call per second plus call time.
            delay(delay)
        }
    }
