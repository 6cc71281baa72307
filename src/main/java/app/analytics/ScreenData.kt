package app.analytics

/**
 * The screen a view reports to analytics when it is shown.
 */
typealias ScreenData = app.analytics.events.screen.Screen
