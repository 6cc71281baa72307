/*
 * Creates or refreshes the marker for one place and returns the fragment's marker map with that
 * marker in it. The place is looked up by its PlaceMarker tag.
 */
package app.home.presentation.sheets

import android.content.Context
import app.map.marker.MarkerOptionsFactory as MarkerCreator
import app.map.marker.MarkerTag
import app.map.marker.Markers
import app.map.marker.setMarkerPosition
import app.maps.fragment.model.PlaceUiModel
import app.guardians.map2.updateMarkerIcon
import com.google.maps.android.collections.MarkerManager
import com.bradanix.home.presentation.views.HomeFragment
import app.guardians.map2.tryEither as catchEither
import app.maybe.toMaybe as toEither

class PlaceMarkerLambda(

  private val collection: MarkerManager.Collection,

  private val fragment: HomeFragment,

  private val context: Context,

  private val place: PlaceUiModel

) : (Markers) -> Markers {





  override fun invoke(markers: Markers): Markers {

    val holder = fragment.markersHolder.value

    val tag = MarkerTag.PlaceMarker(place)

    val lat = place.latitude

    val lon = place.longitude

    // A missing marker is created, tagged and styled; an existing one keeps its identity and only
    // gets a new icon and position.
    val markerUpdate = holder.markers.getMarker(tag).toEither().fold(

      {

        // no marker for this place yet: create one, tag it and style it
        catchEither(MarkerCreator(collection, lat, lon, context, tag, 0.0f))
          .map { marker -> marker.tag = tag; marker }
          .map { marker -> updateMarkerIcon(context, holder, tag); marker }

      },

      { existing ->

        existing.toEither()
          .map { marker -> updateMarkerIcon(context, holder, tag); marker }
          .map { marker -> marker.setMarkerPosition(lat, lon, 0.0f); marker }

      }

    )

    // On failure the holder's markers come back unchanged; otherwise the marker is stored under
    // its tag, replacing any earlier entry with the same tag.
    return markerUpdate.fold(

      { holder.markers },

      { marker -> Markers(holder.markers.markers + (tag to marker)) }

    )

  }

}
