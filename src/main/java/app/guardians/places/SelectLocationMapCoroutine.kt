/*
 * Sets up the location-picking map so that panning is allowed but tilt and rotation are not. If a
 * position is given, it centres the map there at zoom 18, then installs a listener that reports
 * the camera target after moves.
 */
package app.guardians.places

import app.guardians.map2.latLngZoomCameraUpdate as moveCameraTo
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.obromex.guardians.places.presentation.SelectLocationFragment

internal suspend fun selectLocationMapCoroutine(
    map: GoogleMap,
    fragment: SelectLocationFragment,
    latLng: Option<LatLng>
) {
    map.uiSettings.isTiltGesturesEnabled = false
    map.uiSettings.isScrollGesturesEnabled = true
    map.uiSettings.isRotateGesturesEnabled = false
    when (latLng) {
        is Some -> {
            map.moveCameraTo(
                latLng.value.latitude,
                latLng.value.longitude,
                18f
            )
        }
        None -> Unit
    }
    // The listener reports the target only while the fragment's pending-move flag is set, and it
    // clears that flag afterwards.
    map.setOnCameraIdleListener(CameraIdleListener(fragment, map))
}
