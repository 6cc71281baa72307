/*
 * Draws extra map decoration for one rendered cluster item: an accuracy circle kept per tag in the
 * fragment or, when the style shows no circle, a marker overlay.
 */
package app.home.presentation.sheets

import app.map.cluster.MapClusterItem
import app.map.marker.MarkerTag
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Marker
import com.bradanix.home.presentation.views.HomeFragment
import com.obromex.guardians.maps.R

internal class ClusterItemMarkerCoroutine(
    private val fragment: HomeFragment,
    private val clusterStyle: MapClusterItem,
    private val tag: MarkerTag,
    private val marker: Marker
) : suspend (GoogleMap) -> Unit {
    override suspend fun invoke(googleMap: GoogleMap) {
        if (clusterStyle.showAccuracyCircle) {
            // The fill and stroke colors need a context, so a detached fragment gets no circle.
            val context = fragment.getContext() ?: return
            // Ids that the place-marker filter recorded as removed get no circle.
            if (!fragment.removedMarkerIds.contains(tag.markerId)) {
                // Handle location accuracy
                val center = marker.position
                // The map reads a circle's radius in meters.
                val radius = clusterStyle.accuracy
                val zIndex = clusterStyle.zIndex
                // A redrawn circle keeps the visibility of the one it replaces
                val visible = fragment.accuracyCircles[tag]?.isVisible ?: true
                val circle = googleMap.addCircle(
                    CircleOptions()
                        .center(center)
                        .radius(radius.toDouble())
                        .fillColor(context.getColor(R.color.royal_blue_7))
                        .strokeColor(context.getColor(R.color.royal_blue_25))
                        .strokeWidth(1f)
                        .zIndex(zIndex)
                )
                circle.isVisible = visible
                // put returns the circle stored before for this tag, and removing that circle
                // leaves at most one circle per tag; on the first draw it is null and nothing is
                // removed.
                fragment.accuracyCircles.put(tag, circle)?.remove()
            }
        } else {
            val position = marker.position
            val zIndex = clusterStyle.zIndex
            // When overlays are disabled, this branch draws nothing.
            if (fragment.overlaysEnabled) fragment.markerOverlayManager
                .addOverlay(tag, position, googleMap, zIndex)
        }
    }
}
