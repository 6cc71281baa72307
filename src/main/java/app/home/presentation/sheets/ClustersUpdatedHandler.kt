package app.home.presentation.sheets

import app.map.cluster.MapClusterItem
import com.google.maps.android.clustering.Cluster
import com.bradanix.home.presentation.views.HomeFragment

/**
 * Adds markers for the items of clusters holding at least two items, or clears all markers and
 * re-clusters when there are no clusters.
 */
class ClustersUpdatedHandler(private val homeFragment: HomeFragment) :
    (List<Cluster<MapClusterItem>>?) -> Unit {
    override fun invoke(clusters: List<Cluster<MapClusterItem>>?) {
        // No clusters: remove every marker and re-cluster
        if (clusters == null || clusters.isEmpty()) {
            for (id in homeFragment.markers.keys) {
                homeFragment.removeMarker(id)
            }
            // Cleared after the loop so the map holds no stale entries before re-clustering.
            homeFragment.markers.clear()
            homeFragment.clusterManager.cluster()
        } else {
            // Explicitly add markers for stacked items at the same cluster
            clusters.filter {
                // Single-item clusters are skipped; only clusters of two or more get explicit item
                // markers.
                it.size >= 2
            }.forEach { cluster ->
                for (item in cluster.items) {
                    homeFragment.addClusterItem(item)
                }
            }
        }
    }
}
