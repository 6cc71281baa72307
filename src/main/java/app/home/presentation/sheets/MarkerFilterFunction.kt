package app.home.presentation.sheets

import app.effect.SavedPlacesViewState
import app.map.marker.Markers
import app.map.marker.PlaceMarkerFilter
import com.bradanix.home.presentation.views.HomeFragment

internal class MarkerFilterFunction(
    val fragment: HomeFragment,
    val places: SavedPlacesViewState
) : (Markers) -> Markers {

    override fun invoke(markers: Markers): Markers {
        val placeMarkers = markers.markers.filter(PlaceMarkerFilter)
        // A place marker is kept only if some place on the map has a rowId whose string form
        // equals its markerId. When placesOnMap is null, every place marker is dropped.
        val notAddedPlaceMarker =
            placeMarkers.filterNot { marker ->
                // Use .any() which handles null or empty collections correctly
                // It returns true if any element matches the predicate, false otherwise.
                places.placesOnMap?.any { place ->
                    place.rowId.toString() == marker.key.markerId
                } ?: false // Provide default if placesOnMap is null
            }
        var finalMarker: Markers = markers
        // Each dropped id is recorded so accuracy circles are not drawn for it. Markers is then
        // rebuilt without that tag.
        notAddedPlaceMarker.keys.forEach { tag ->
            fragment.removedMarkerIds.add(tag.markerId)
            finalMarker.getMarker(tag)?.let { marker -> fragment.markerCollection?.remove(marker) }
            val filteredCollectionMarkers = finalMarker.markers.filterNot { entry -> entry.key == tag }
            finalMarker = Markers(filteredCollectionMarkers)
        }
        return finalMarker
    }
}
