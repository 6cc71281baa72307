package app.maps.animation

import app.map.marker.MarkerTag
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * Animation implementations for Map markers.
 */
interface MapsAnimation {
  /**
   * Restart any suspended animations.
   */
  fun resumeAnimations()

  /**
   * Turns off all active animations and removes any cache.
   */
  fun cancelAll()

  /**
   * Pauses all active animations.
   */
  fun pauseAnimations()

  /**
   * Disables the ripple animation for the marker with [markerTag].
   *
   * @param markerTag - For which marker we want to disable ripple
   */
  fun disableMarker(markerTag: MarkerTag)

  /**
   * Starts the ripple animation on a Map for a [markerTag] and repeats the animation
   * until [disableMarker] is called with the markerTag for which marker we want to disable.
   */
  fun startRippleAnimation(markerTag: MarkerTag, latLng: LatLng, map: GoogleMap, zIndex: Float)

  /** Updates the ripple radius for the given zoom level */
  fun updateZoom(zoom: Float)
}
