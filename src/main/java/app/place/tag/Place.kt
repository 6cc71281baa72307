/*
 * Tagged location record with coordinates and accuracy; id, address and alert may be null.
 */
package app.place.tag

data class Place(
    val id: Long?,
    val tagId: Int?,
    val tag: String,
    val latitude: Double,
    val longitude: Double,
    val address: String?,
    val placeId: String?,
    val alert: Boolean?,
    val accuracy: Double
)
