/*
 * Sealed base for the foreground and background state objects, so a when over it can be
 * exhaustive.
 */
package app.presentation.appstate

sealed class AppState
