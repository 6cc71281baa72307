package app.home.presentation.sheets

import app.guardians.mapping.logLocation
import com.google.android.gms.maps.GoogleMap
import com.bradanix.home.presentation.views.HomeFragment

/**
 * Forwards camera idle events to the cluster manager and the view model, then clears the flag
 * that marks a camera move started by the user.
 */
internal class MapCameraIdleListener(
  private val fragment: HomeFragment,
  private val map: GoogleMap
) : GoogleMap.OnCameraIdleListener {
  /**
   * Clears the user-touch flag only after the target is updated, so later programmatic moves are
   * not reported as user moves.
   */
  override fun onCameraIdle() {
    logLocation("MapTouch", "onCameraIdle")
    fragment
      .clusterManager
      ?.onCameraIdle()
    fragment.mapViewModel.updateCameraTarget(map.cameraPosition.target)
    fragment.isMapTouched.compareAndSet(true, false)
  }
}
