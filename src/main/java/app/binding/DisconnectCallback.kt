package app.binding

import android.content.ComponentName

/**
 * A disconnect callback that does nothing.
 */
object DisconnectCallback : (ComponentName) -> Unit {

    /**
     * Ignores the disconnected component.
     *
     * @param name The name of the disconnected component.
     */
    override fun invoke(name: ComponentName) = Unit
}
