/*
 * A predicate over marker map entries that keeps only entries whose tag is a place marker.
 */
package app.map.marker

import com.google.android.gms.maps.model.Marker

object PlaceMarkerFilter : (Map.Entry<MarkerTag, Marker>) -> Boolean {

    override fun invoke(marker: Map.Entry<MarkerTag, Marker>): Boolean =
        marker.key is MarkerTag.PlaceMarker

}
