/*
 * Maps the Place model back to a saved_places row, copying each model field one to one.
 */
package app.place.convert

import app.place.model.PlaceEntity
import app.place.tag.Place

object PlaceModelToEntity : (Place) -> PlaceEntity {

  override fun invoke(place: Place): PlaceEntity {
    // userId is always set to null, so an owner on a loaded row does not survive a round trip
    // through the model.
    return PlaceEntity(
      id = place.id,
      userId = null,
      tagId = place.tagId,
      tag = place.tag,
      latitude = place.latitude,
      longitude = place.longitude,
      address = place.address,
      placeId = place.placeId,
      alert = place.alert,
      accuracy = place.accuracy
    )
  }
}
