/*
 * Place categories; name is PlacesActivity's "label" param, and instances are Serializable.
 */
package app.analytics.events.places

import java.io.Serializable

sealed class PlaceCategory(val name: String) : Serializable {
	object Home : PlaceCategory("home")
	object Work : PlaceCategory("work")
	object Other : PlaceCategory("other")
	object Unknown : PlaceCategory("unknown")
}
