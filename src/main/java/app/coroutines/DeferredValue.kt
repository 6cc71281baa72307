/*
 * Adapts a kotlinx Deferred to AsyncValue, running the initializer in the given scope and context.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class DeferredValue<T> (scope: CoroutineScope, context: CoroutineContext, initializer: suspend CoroutineScope.() -> T):
    AsyncValue<T> {
    /**
     * async starts eagerly by default, so the initializer begins running at construction, not at
     * the first await.
     */
    private val deferred = scope.async(context, block = initializer)

    override suspend fun await() = deferred.await()
}
