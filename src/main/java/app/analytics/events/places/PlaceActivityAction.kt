/*
 * Kinds of place change; name becomes the "action" param of PlacesActivity.
 */
package app.analytics.events.places

sealed class PlaceActivityAction(val name: String) {
	object Added : PlaceActivityAction("added")
	object Removed : PlaceActivityAction("removed")
	object Edited : PlaceActivityAction("edited")
}
