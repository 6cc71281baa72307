package app.startup

import android.content.Context

/**
 * Interface defining an initializer.
 */
fun interface Initializer {
    /**
     * Initializes a component or service.
     *
     * @param context The context to initialize with.
     */
    fun initialize(context: Context)
}
