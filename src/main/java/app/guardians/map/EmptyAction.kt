/*
 * A shared no-argument function that does nothing, for places that require a callback.
 */
package app.guardians.map

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
