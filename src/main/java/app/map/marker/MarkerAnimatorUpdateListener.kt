/*
 * On each animator frame, moves the marker from its current position toward the target coordinate.
 */
package app.map.marker

import android.animation.ValueAnimator
import app.maps.geo.GeoInterpolator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MarkerAnimatorUpdateListener(
    private val marker: Marker,
    duration: Long,
    private val interpolator: GeoInterpolator,
    private val startLatitude: Double,
    private val startLongitude: Double,
    private val onAnimationEnd: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val v = animation.animatedFraction
        // Interpolates from the marker's current position rather than the animation's starting
        // point, so each step builds on the previous one.
        val newPosition = interpolator.interpolate(v, marker.position, LatLng(startLatitude, startLongitude))
        marker.setPosition(newPosition)
    }
}
