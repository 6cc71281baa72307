/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.home.viewmodel

internal object NoOpAction : () -> Unit {

    override fun invoke() = Unit
}
