/*
 * Logs each notification type as a NotificationReceived event to the injected analytics target.
 */
package app.analytics.events.notification

import app.analytics.AnalyticsTarget
import app.analytics.logEvent

class AnalyticsNotificationTracker(private val analytics: AnalyticsTarget) : NotificationTracker {
	override fun track(type: Int) {
		logEvent(NotificationReceived(type), analytics)
	}
}
