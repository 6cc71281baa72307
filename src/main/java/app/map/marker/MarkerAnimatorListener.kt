/*
 * Passes the end of a marker animation on to a callback and ignores start, repeat and cancel.
 */
package app.map.marker

import android.animation.Animator
import app.maps.geo.GeoInterpolator
import com.google.android.gms.maps.model.Marker

class MarkerAnimatorListener(
    marker: Marker,
    duration: Long,
    private val interpolator: GeoInterpolator,
    startLatitude: Double,
    startLongitude: Double,
    private val onAnimationEnd: () -> Unit
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) = Unit

    /**
     * Also runs after a cancel, because Android calls onAnimationEnd following onAnimationCancel.
     */
    override fun onAnimationEnd(animator: Animator) {
        onAnimationEnd.invoke()
    }

    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationStart(animator: Animator) = Unit
}
