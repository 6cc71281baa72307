package app.presentation.core.event

/** The events any screen handles alike. */
object ViewEvents {
    /** Closes the screen (a sheet dismisses itself). */
    object Dismiss : ViewEvent
}
