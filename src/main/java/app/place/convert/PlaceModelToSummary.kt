/*
 * Reduces a place to just its tag id and tag via PlaceTag.create.
 */
package app.place.convert

import app.place.tag.Place
import app.place.tag.PlaceTag

object PlaceModelToSummary : (Place) -> PlaceTag {
  override fun invoke(place: Place): PlaceTag {
    return PlaceTag.create(place.tagId, place.tag)
  }
}
