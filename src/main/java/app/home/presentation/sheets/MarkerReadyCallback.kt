/*
 * When clustered markers are ready, logs the ids of the items' tags under the HomeFragment tag. It
 * then asks the fragment to add a cluster marker for each item, in list order.
 */
package app.home.presentation.sheets

import app.guardians.mapping.logLocation
import app.map.cluster.MapClusterItem
import com.google.android.gms.maps.model.Marker
import com.bradanix.home.presentation.views.HomeFragment

class MarkerReadyCallback (private val fragment: HomeFragment):
    (List<MapClusterItem>, Marker) -> Unit {
    override fun invoke(items: List<MapClusterItem>, marker: Marker) {
        logLocation(
            message = "onClusterMarkerReady ${items.map { it.tag.id }}",
            tag = "HomeFragment"
        )
        items.forEach { clusterItem ->
            fragment.addClusterMarker(clusterItem)
        }
    }
}
