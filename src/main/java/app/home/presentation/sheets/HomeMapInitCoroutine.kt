/*
 * Sets up a newly obtained GoogleMap for the home screen: its UI controls, an optional starting
 * camera position, the location source, and the click and camera listeners that tie the map back
 * to the fragment.
 */
package app.home.presentation.sheets

import android.os.RemoteException
import app.core.ext.moveCamera
import app.location.UserLocation
import arrow.core.Option
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.bradanix.home.presentation.views.HomeFragment

internal suspend fun initializeMap(
  googleMap: GoogleMap,
  fragment: HomeFragment,
  locationState: Option<UserLocation>
) {
  val uiSettings = googleMap.uiSettings
  // Each setting is wrapped on its own, so any RemoteException is rethrown as the unchecked
  // RuntimeRemoteException.
  try {
    uiSettings.isMyLocationButtonEnabled = false
  } catch (e: RemoteException) {
    throw RuntimeRemoteException(e)
  }
  try {
    uiSettings.isCompassEnabled = true
  } catch (e: RemoteException) {
    throw RuntimeRemoteException(e)
  }
  try {
    uiSettings.isMapToolbarEnabled = false
  } catch (e: RemoteException) {
    throw RuntimeRemoteException(e)
  }

  // With no known location the camera is left where it is; otherwise it moves to the user at zoom
  // 15.
  locationState
    .fold({}, {
      moveCamera(googleMap, it.latitude, it.longitude, 15.0f)
    })

  googleMap.setLocationSource(fragment.locationSource)
  // Marker clicks go to the fragment's cluster manager.
  googleMap.setOnMarkerClickListener(fragment.clusterManager)
  googleMap.setOnCameraIdleListener(MapCameraIdleListener(fragment, googleMap))
  googleMap.setOnCameraMoveStartedListener(MapCameraMoveListener(fragment, googleMap))
}
