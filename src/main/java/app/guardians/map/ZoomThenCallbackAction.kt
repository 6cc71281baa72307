package app.guardians.map

import com.google.android.gms.maps.GoogleMap

/**
 * Resets the map's zoom preferences when a [zoom] was given, then runs [onComplete].
 */
internal class ZoomThenCallbackAction(
    val zoom: Float?,
    val map: GoogleMap,
    val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Clears both the min and max zoom preferences, not only a previously set max.
        zoom?.let {
            map.resetMinMaxZoomPreference()
        }
        onComplete()
    }
}
