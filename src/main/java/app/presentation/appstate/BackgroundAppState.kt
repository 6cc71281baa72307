package app.presentation.appstate

/**
 * Represents the app's UI is currently in the background.
 *
 * This refers to the case where none
 * of the app's UI components is currently in the started state.
 */
object BackgroundAppState : AppState()
