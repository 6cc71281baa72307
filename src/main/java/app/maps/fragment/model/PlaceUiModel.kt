/*
 * Plain data for one tagged place: coordinates, optional ids, address and accuracy, plus an alert
 * flag.
 */
package app.maps.fragment.model

data class PlaceUiModel(
    val rowId: Long?,
    val tagId: Int?,
    val tag: String,
    val latitude: Double,
    val longitude: Double,
    val address: String?,
    val alert: Boolean,
    val accuracy: Double?,
    val placeId: String?
)
