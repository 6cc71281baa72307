package app.presentation.core.event

/**
 * Marks a one-off event a view model sends to its view (a message, a dialog, a close).
 */
interface ViewEvent
