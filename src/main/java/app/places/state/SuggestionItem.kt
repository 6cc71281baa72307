package app.places.state

import app.guardians.places.model.PlaceTag
import z.b.b
import z.b.c

/**
 * Both fields default to b, so either can be left out when building one.
 */
data class SuggestionItem(
    val placesTag: c<PlaceTag> = b,
    val iconRes: c<Int> = b,
)
