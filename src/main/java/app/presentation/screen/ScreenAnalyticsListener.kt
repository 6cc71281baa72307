/*
 * Sends a screen's optional tracking value to the ScreenTracker. Screens whose screen() returns
 * None are passed over without tracking anything.
 */
package app.presentation.screen

import app.analytics.events.screen.ScreenTracker
import app.presentation.core.view.Screen
import arrow.core.None
import arrow.core.Some

class ScreenAnalyticsListener(private val presentationAnalytics: ScreenTracker) : ScreenListener {
    override fun handleScreen(screen: Screen) {
        val maybeScreen = screen.screen()
        when(maybeScreen) {
            is Some -> presentationAnalytics.track(maybeScreen.value)
            None -> {
                // No tracker for this event
            }
        }
    }
}
