/*
 * Animates the map to the bounds of the given points once the view has a layout, optionally
 * capping the zoom first. It acts on the first layout change only, and onComplete runs when the
 * animation finishes or is cancelled.
 */
package app.guardians.map

import android.view.View
import app.guardians.map2.boundsOf
import app.location.UserLocation
import com.google.android.gms.maps.GoogleMap

internal class MarkerZoomLayoutListener(
    val zoom: Float?,
    val map: GoogleMap,
    val points: List<UserLocation>,
    val onComplete: () -> Unit,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        // A null zoom leaves the current max-zoom preference untouched. A value is set before
        // animating, so the bounds fit cannot zoom in past it, and it stays in effect after the
        // animation.
        zoom?.let {
            map.setMaxZoomPreference(it)
        }
        boundsOf(
                v,
                *points.toTypedArray()
            )
            .let { update ->
                map.animateCamera(
                    update,
                    ZoomCallback(
                        cancelAction = onComplete,
                        finishAction = onComplete
                    )
                )
            }
    }
}
