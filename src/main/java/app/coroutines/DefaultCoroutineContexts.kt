/*
 * Maps each role to a standard kotlinx dispatcher: IO for blocking work, Main for UI, Default for
 * CPU-bound work.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object DefaultCoroutineContexts: CoroutineContexts {
    override val ioContext: CoroutineContext = Dispatchers.IO
    /**
     * Dispatchers.Main needs a main-thread dispatcher on the classpath, such as Android's.
     */
    override val uiContext: CoroutineContext = Dispatchers.Main
    override val computeContext: CoroutineContext = Dispatchers.Default
}
