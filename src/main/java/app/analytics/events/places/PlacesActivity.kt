package app.analytics.events.places

import app.analytics.Loggable

/**
 * Log when a place (home/work/other) is changed by the user
 */
data class PlacesActivity(
	private val action: PlaceActivityAction,
	private val label: PlaceCategory
) : Loggable {
	override val name = "Places_Activity"

	/**
	 * Two entries; for example, Added with Home gives {action=added, label=home}.
	 */
	override val params
		get() = mapOf(
			"action" to action.name,
			"label" to label.name
		)
}
