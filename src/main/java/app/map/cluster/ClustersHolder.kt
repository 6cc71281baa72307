/*
 * Holds the current Clusters snapshot; updates replace it under a private lock so they apply one
 * at a time, while reads take no lock.
 */
package app.map.cluster

import app.map.marker.MarkerTag

/**
 * clusters event holder
 */
class ClustersHolder(
    private var clusters: Clusters = Clusters()
) {
    private val lock: Any = Any()

    fun getClusterItem(tag: MarkerTag): MapClusterItem? {
        return clusters.clusters[tag]
    }

    fun updateClusters(function: (Clusters) -> Clusters) {
        synchronized(lock) {
            clusters = function(clusters)
        }
    }
}
