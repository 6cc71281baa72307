/*
 * A callable object that sets a marker's rotation.
 */
package app.map.marker

import com.google.android.gms.maps.model.Marker

object MarkerRotator : (Marker, Float) -> Unit {
    override fun invoke(marker: Marker, rotation: Float) {
        marker.rotation = rotation
    }
}
