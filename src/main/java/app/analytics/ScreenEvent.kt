package app.analytics

/**
 * The screen a bottom sheet reports to analytics when it is shown.
 */
typealias ScreenEvent = app.analytics.events.screen.Screen
