/*
 * Logs each place change to the injected target as a PlacesActivity event carrying the action and
 * the category.
 */
package app.analytics.events.places

import app.analytics.AnalyticsTarget
import app.analytics.logEvent

class AnalyticsPlaceActivityTracker(private val analytics: AnalyticsTarget) : PlaceActivityTracker {
	override fun track(action: PlaceActivityAction, label: PlaceCategory) {
		logEvent(PlacesActivity(action, label), analytics)
	}
}
