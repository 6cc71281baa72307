/*
 * Contract for recording a place change; label gives its category.
 */
package app.analytics.events.places

interface PlaceActivityTracker {
	fun track(
		action: PlaceActivityAction,
		label: PlaceCategory
	)
}
