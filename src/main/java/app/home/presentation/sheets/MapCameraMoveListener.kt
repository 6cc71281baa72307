package app.home.presentation.sheets

import app.guardians.mapping.logLocation
import com.google.android.gms.maps.GoogleMap
import com.bradanix.home.presentation.views.HomeFragment

/**
 * Tells the view model about camera moves while the map is marked as touched by the user.
 */
internal class MapCameraMoveListener(
  private val fragment: HomeFragment,
  map: GoogleMap
) : GoogleMap.OnCameraMoveStartedListener {
  /**
   * Only the touch flag decides reporting; the idle listener clears it after each move.
   */
  override fun onCameraMoveStarted(reason: Int) {
    logLocation("MapTouch", "onCameraMove")
    if (fragment.isMapTouched.get()) {
      logLocation("MapTouch", "User is moving camera")
      fragment.viewModel
        .onCameraMoved()
    }
  }
}
