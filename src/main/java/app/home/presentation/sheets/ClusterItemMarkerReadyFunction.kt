/*
 * Runs when the map marker for a cluster item is ready. It logs the item's title and has the home
 * fragment update that item. It then uses launchWith to start a ClusterItemMarkerCoroutine bound
 * to the fragment, passing the item, its tag and the marker.
 */
package app.home.presentation.sheets

import app.logging.logDebug
import app.map.cluster.MapClusterItem
import app.utils.launchWith
import com.google.android.gms.maps.model.Marker
import com.bradanix.home.presentation.views.HomeFragment

internal class ClusterItemMarkerReadyFunction(private val fragment: HomeFragment) : (MapClusterItem, Marker) -> Unit {
override fun invoke(clusterItem: MapClusterItem, marker: Marker) {
logDebug("HomeFragment", "onClusterItemMarkerReady ${clusterItem.tag.title}")
fragment.updateClusterItem(clusterItem)

val tag = clusterItem.tag
launchWith(fragment, ClusterItemMarkerCoroutine(fragment, clusterItem, tag, marker))
}
}
