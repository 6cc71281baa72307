/*
 * A shared function object whose invoke does nothing.
 */
package app.presentation.animation

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No op
    }
}
