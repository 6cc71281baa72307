/*
 * Groups the three place mappers as function-typed values, so callers can pass them around without
 * naming the mapper objects.
 */
package app.place.convert

import app.place.model.PlaceEntity
import app.place.tag.Place
import app.place.tag.PlaceTag

object PlaceConverters {
  val modelToEntity: (p: Place) -> PlaceEntity = PlaceModelToEntity
  val entityToModel: (e: PlaceEntity) -> Place = PlaceEntityToModel
  val modelToSummary: (p: Place) -> PlaceTag = PlaceModelToSummary
}
