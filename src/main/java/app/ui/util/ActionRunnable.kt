/*
 * Adapts a Kotlin lambda to Runnable, calling it once per run.
 */
package app.ui.util

class ActionRunnable(
    private val action: () -> Unit
) : Runnable {

    override fun run() {
        action()
    }
}
