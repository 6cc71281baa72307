package app.places.state

import app.guardians.places.model.PlaceTag
import z.b.b
import z.b.c

/**
 * toSavedItem fills all nine fields, including the icon taken from the tag.
 */
data class SavedPlaceItem(
    val id: c<Long> = b,
    val placesTag: c<PlaceTag> = b,
    val latitude: c<Double> = b,
    val longitude: c<Double> = b,
    val icon: c<Int> = b,
    val address: c<String> = b,
    val alert: c<Boolean> = b,
    val placeId: c<String> = b,
    val accuracy: c<Double> = b
)
