/*
 * ToSavedItem builds this from a Place, wrapping each nullable field via Option.fromNullable, so
 * nulls become None; icon is derived from the same placesTag.
 */
package app.places.state

import app.place.tag.PlaceTag
import arrow.core.None
import arrow.core.Option

data class SavedPlaceItem(
    val id: Option<Long> = None,
    val placesTag: Option<PlaceTag> = None,
    val latitude: Option<Double> = None,
    val longitude: Option<Double> = None,
    val icon: Option<Int> = None,
    val address: Option<String> = None,
    val alert: Option<Boolean> = None,
    val placeId: Option<String> = None,
    val accuracy: Option<Double> = None
)
