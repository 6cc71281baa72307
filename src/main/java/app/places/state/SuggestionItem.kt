/*
 * Pairs a PlaceTag with an icon resource id; both default to None.
 */
package app.places.state

import app.place.tag.PlaceTag
import arrow.core.None
import arrow.core.Option

data class SuggestionItem(
    val placesTag: Option<PlaceTag> = None,
    val iconRes: Option<Int> = None,
)
