/*
 * A shared no-argument function with an empty body, usable as a do-nothing callback.
 */
package app.guardians.map

object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
