package app.map.cluster

import com.google.maps.android.clustering.ClusterManager

/**
 * [ClusterManager] extension that calls the clustering algorithm for [clusterItem] inside clusters lock
 */
class AddClusterItemFunction(
    private val clusterItem: MapClusterItem
) : (ClusterManager<MapClusterItem>) -> Boolean {
    override fun invoke(clusters: ClusterManager<MapClusterItem>): Boolean =
        clusters.algorithm.run {
            this.lock()
            try {
                // g() runs before the call and h() runs in finally, even if it throws. Its Boolean
                // is returned.
                this.addItem(clusterItem)
            } finally {
                this.unlock()
            }
        }
}
