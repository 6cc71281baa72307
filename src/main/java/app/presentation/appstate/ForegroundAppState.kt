package app.presentation.appstate

/**
 * Represents the app's UI is currently in the foreground.
 *
 * This refers to the case where at
 * least one of the app's UI components is currently in the started state.
 */
object ForegroundAppState : AppState()
