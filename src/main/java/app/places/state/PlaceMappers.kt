package app.places.state

import app.place.tag.Place
import app.place.tag.PlaceTag
import app.maps.fragment.model.PlaceUiModel
import arrow.core.Option

/**
 * #### Mapping functions between [Place], [SavedPlaceItem] and [PlaceUiModel]
 */
object PlaceMappers {

    /**
     * Exposed as function values so they can be passed straight to map, e.g.
     * places.map(PlaceMappers.toSavedItem).
     */
    val toSavedItem: (Place) -> SavedPlaceItem = ToSavedItem

    val toPlaceItem: (Place) -> PlaceUiModel = ToPlaceItem

    val toDomainPlace: (PlaceUiModel) -> Place = ToDomainPlace
}

private object ToSavedItem : (Place) -> SavedPlaceItem {
    /**
     * #### Function to convert [Place] to UI model [SavedPlaceItem]
     * @param place the object to be converted
     * @return equivalent [SavedPlaceItem]
     */
    override fun invoke(place: Place): SavedPlaceItem {
        // The tag is made from the tag id and name, and the icon below uses this same tag so the
        // two always match.
        val tag = PlaceTag.create(place.tagId, place.tag)
        return SavedPlaceItem(
            id = Option.fromNullable(place.id),
            placesTag = Option.fromNullable(tag),
            latitude = Option.fromNullable(place.latitude),
            longitude = Option.fromNullable(place.longitude),
            icon = Option.fromNullable(PlaceTag.iconFor(tag)),
            address = Option.fromNullable(place.address),
            alert = Option.fromNullable(place.alert),
            placeId = Option.fromNullable(place.placeId),
            accuracy = Option.fromNullable(place.accuracy)
        )
    }
}

/**
 * A null alert becomes true here, while toSavedItem wraps alert unchanged.
 */
private object ToPlaceItem : (Place) -> PlaceUiModel {
    /**
     * #### Function to convert [Place] to UI model [PlaceUiModel]
     * @param place the object to be converted
     * @return equivalent [PlaceUiModel]
     */
    override fun invoke(place: Place) = PlaceUiModel(
        rowId = place.id,
        tagId = place.tagId,
        tag = place.tag,
        latitude = place.latitude,
        longitude = place.longitude,
        address = place.address,
        alert = place.alert ?: true,
        accuracy = place.accuracy,
        placeId = place.placeId
    )
}

private object ToDomainPlace : (PlaceUiModel) -> Place {
    /**
     * #### Function to convert UI model [PlaceUiModel] to domain model [Place]
     * @param place the object to be converted
     * @return equivalent [Place]
     */
    override fun invoke(place: PlaceUiModel) = Place(
        id = place.rowId,
        tagId = place.tagId,
        tag = place.tag,
        latitude = place.latitude,
        longitude = place.longitude,
        address = place.address,
        placeId = place.placeId,
        alert = place.alert,
        accuracy = place.accuracy ?: 50.0
    )
}
