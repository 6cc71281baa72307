package app.guardians.places

import com.google.android.gms.maps.GoogleMap
import com.obromex.guardians.places.presentation.SelectLocationFragment

/**
 * Passes the map's centre to the presenter when the camera stops
 * after a pending move.
 */
class CameraIdleListener (
    private val fragment: SelectLocationFragment,
    private val map: GoogleMap
) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        // Idle events without a pending move are ignored.
        if(!fragment.mapMovePending.get()) {
            return
        }
        // Read the target before launching so the presenter gets the idle-time position.
        val latLng = map.cameraPosition.target
        val presenter = fragment.presenter
        presenter.launchIo {
            presenter.onMapMoved(latLng)
        }
        // The flag is cleared only if it is still set.
        fragment.mapMovePending.compareAndSet(true, false)
    }
}
