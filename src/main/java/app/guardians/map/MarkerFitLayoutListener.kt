/*
 * Fits the map camera to a center location and its nearby markers once the view has a layout. It
 * unregisters itself on the first layout change, then drops markers 7000 km or more from the
 * center and animates to a computed camera update. onFitted runs whether that animation finishes
 * or is cancelled.
 */
package app.guardians.map

import android.view.View
import app.guardians.map2.boundsOf
import app.location.UserLocation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

class MarkerFitLayoutListener(
    val markers: List<UserLocation>,
    val center: UserLocation,
    val map: GoogleMap,
    val onFitted: () -> Unit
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
        // Unregistering first makes the fit run only once, on the first layout after registration.
        v.removeOnLayoutChangeListener(this)
        // Only markers closer than 7000 km to the center are fitted together with it
        val within = markers.filter {
            SphericalUtil.computeDistanceBetween(
                LatLng(it.latitude, it.longitude),
                LatLng(center.latitude, center.longitude)
            ) < 7_000_000
        }
        // For example, a center with one marker 8000 km away leaves within empty, so the camera
        // centers on the center at zoom 12.
        val update = if (within.isEmpty()) {
            CameraUpdateFactory
                .newLatLngZoom(
                    LatLng(center.latitude, center.longitude),
                    12f
                )
        } else {
            // The center always comes first, so the bounds include it even when markers lie on one
            // side.
            val bounds = listOf(center)
                .plus(
                    within
                )
                .toTypedArray()
            boundsOf(v, *bounds)
        }
        map.animateCamera(
            update,
            FitCallback(
                cancelAction = onFitted,
                finishAction = onFitted
            )
        )
    }
}
