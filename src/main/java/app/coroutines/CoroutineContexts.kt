/*
 * Groups the coroutine contexts for IO, UI and compute work into one interface.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

interface CoroutineContexts {
    val ioContext: CoroutineContext
    val uiContext: CoroutineContext
    val computeContext: CoroutineContext
}
