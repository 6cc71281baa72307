/*
 * Applies a finished bitmap to the cluster's marker as its icon and records the descriptor in
 * clusterMarkers.
 */
package app.map.cluster

import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.clustering.Cluster
import app.guardians.map2.showMarkerIfHidden

internal class MarkerIconApplier(
    private val clusterRenderer: MapClusterRenderer,
    private val cluster: Cluster<MapClusterItem>
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // This is null when the renderer has no marker for the cluster; the icon is then skipped.
        val marker = clusterRenderer.getMarker(cluster)

        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
        marker?.setIcon(bitmapDescriptor)
        // A zero-alpha marker counts as hidden and goes to showMarkerIfHidden after its icon is
        // set.
        if (marker != null && marker.alpha == 0f) {
            marker.showMarkerIfHidden()
        }

        // The descriptor is stored even when there is no marker, keyed by the cluster.
        clusterRenderer.clusterMarkers[cluster] = cluster to bitmapDescriptor
    }
}
