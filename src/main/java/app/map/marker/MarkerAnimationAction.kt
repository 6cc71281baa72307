/*
 * Moves a map marker to a target coordinate and rotation, and animates the move only when it can
 * be seen. If either end lies in the visible bounds, it sets the rotation and starts a one-second
 * animator. An update listener steps the position and an end listener fires the callback.
 * Otherwise the marker jumps straight to the target. invoke returns the marker at once, before any
 * animation finishes.
 */
package app.map.marker

import android.animation.ValueAnimator
import app.maybe.toMaybe as toEither
import app.maps.geo.GeoInterpolator
import arrow.core.toOption
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MarkerAnimationAction(
    private val map: GoogleMap,
    private val marker: Marker,
    private val latitude: Double,
    private val longitude: Double,
    private val onAnimationEnd: () -> Unit,
    private val rotation: Float
) : () -> Marker {

    override fun invoke(): Marker {
        // Animate only if the current or the target position lies within the visible map area
        val markerLatLng = arrayOf(marker.position, LatLng(latitude, longitude))
        // When the projection gives no bounds, the empty branch of the fold yields false, so the
        // marker jumps.
        val isInView = map.projection.visibleRegion.latLngBounds.toOption()
            .map { bounds -> markerLatLng.any { bounds.contains(it) } }
            .toEither()
            .fold({ false }, { it })

        if (isInView) {
            MarkerRotator(marker, rotation)
            val animationDuration = 1000L
            val geoInterpolator = GeoInterpolator.SphericalInterpolator()
            // The update listener reads only the animated fraction, so the 0 to 500 range has no
            // effect on the marker.
            val translateAnim = ValueAnimator.ofFloat(0f, 500f)

            translateAnim.apply {
                setTarget(marker)
                duration = animationDuration

                val listener =
                    MarkerAnimatorUpdateListener(
                        marker,
                        animationDuration,
                        geoInterpolator,
                        latitude,
                        longitude,
                        onAnimationEnd
                    )
                addUpdateListener(listener)
                addListener(MarkerAnimatorListener(marker, animationDuration, geoInterpolator, latitude, longitude, onAnimationEnd))
            }
            translateAnim.start()
        } else {
            // Here the callback runs after the jump, synchronously; on the animated path it runs
            // once the animator ends.
            marker.setMarkerPosition(latitude, longitude, rotation)
            onAnimationEnd.invoke()
        }

        return marker
    }
}
