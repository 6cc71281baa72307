/*
 * Logs each screen view as a ScreenViewed event to the injected analytics target.
 */
package app.analytics.events.screen

import app.analytics.AnalyticsTarget
import app.analytics.logEvent

class AnalyticsScreenTracker(private val analytics: AnalyticsTarget) : ScreenTracker {
	override fun track(screen: Screen) {
		logEvent(ScreenViewed(screen), analytics)
	}
}
