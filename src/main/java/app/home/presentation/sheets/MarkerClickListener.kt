package app.home.presentation.sheets

import app.map.marker.MarkerTag
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.bradanix.home.presentation.views.HomeFragment

/**
 * Hands clicks on markers tagged with a [MarkerTag] to the fragment; other markers are left
 * unhandled.
 */
internal class MarkerClickListener(
  private val fragment: HomeFragment
) : GoogleMap.OnMarkerClickListener {
  /**
   * Returning false lets the map run its default marker handling; true consumes the click.
   */
  override fun onMarkerClick(marker: Marker): Boolean =
    when (val tag = marker.tag) {
      is MarkerTag -> {
        fragment.onMarkerTagClick(tag)
        true
      }
      else -> false
    }
}
