/*
 * Turns a stored place row into the Place model, copying each field across except the user id,
 * which is left out.
 */
package app.place.convert

import app.place.model.PlaceEntity
import app.place.tag.Place

object PlaceEntityToModel : (PlaceEntity) -> Place {

  override fun invoke(entity: PlaceEntity): Place {
    // Because a null accuracy becomes 50.0 here, a row saved back through PlaceModelToEntity then
    // stores 50.0 where it had null.
    return Place(
      id = entity.id,
      tagId = entity.tagId,
      tag = entity.tag,
      latitude = entity.latitude,
      longitude = entity.longitude,
      address = entity.address,
      placeId = entity.placeId,
      alert = entity.alert,
      // Default accuracy when the stored entity has none
      accuracy = entity.accuracy ?: 50.0
    )
  }
}
