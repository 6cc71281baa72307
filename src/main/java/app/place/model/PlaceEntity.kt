package app.place.model

/**
 * Stored form of a place; only tag, latitude and longitude are required.
 */
data class PlaceEntity (
  val id: Long?,
  val userId: String?,
  val tagId: Int?,
  val tag: String,
  val latitude: Double,
  val longitude: Double,
  val address: String?,
  val placeId: String?,
  val alert: Boolean?,
  val accuracy: Double?
)
