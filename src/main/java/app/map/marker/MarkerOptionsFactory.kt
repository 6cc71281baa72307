/*
 * Builds one map marker for a tag each time it is invoked: it resolves the tag's icon, sets a
 * fully opaque marker at the given coordinates and z-index, and adds it through the given marker
 * collection.
 */
package app.map.marker

import android.content.Context
import app.guardians.map2.getMarkerIcon
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.collections.MarkerManager

class MarkerOptionsFactory(
    private val map: MarkerManager.Collection,
    private val latitude: Double,
    private val longitude: Double,
    private val context: Context,
    private val tag: MarkerTag,
    private val zIndex: Float
) : () -> Marker {

    override fun invoke(): Marker {
        // Fails when no icon can be built for the tag.
        val icon = getMarkerIcon(context, tag).getOrNull() as BitmapDescriptor
        // The anchor (0.5, 1) pins the icon's bottom centre to the coordinates, so a pin-shaped
        // icon points at the spot.
        val options = MarkerOptions()
            .position(LatLng(latitude, longitude))
            .icon(icon)
            .alpha(1F)
            .anchor(0.5F, 1F)
            .zIndex(zIndex)
        return map.addMarker(options)
    }

}
