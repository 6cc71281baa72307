package app.presentation.core.view

/**
 * A parent fragment that wants to know when a bottom sheet it shows is dismissed.
 */
interface DismissListener {
    fun onDismissed()
}
