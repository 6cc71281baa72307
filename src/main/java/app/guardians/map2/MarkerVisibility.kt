package app.guardians.map2

import com.google.android.gms.maps.model.Marker

/**
 * Ends the hidden state of a marker that the cluster renderer placed at alpha 0 until its icon
 * came: with its icon set, it shows at full alpha.
 */
fun Marker.showMarkerIfHidden() {
    if (alpha == 0f) alpha = 1f
}
