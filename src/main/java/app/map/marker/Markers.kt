/*
 * An immutable snapshot of drawn markers, with lookup by markerId-based tag equality.
 */
package app.map.marker

import com.google.android.gms.maps.model.Marker

data class Markers(
    val markers: Map<MarkerTag, Marker> = emptyMap()
) {

    fun getMarker(tag: MarkerTag): Marker? =
        markers[tag]

}
