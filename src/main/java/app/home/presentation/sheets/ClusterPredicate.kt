/*
 * Wraps a function as the cluster manager's cluster click listener, letting a lambda handle taps
 * on whole clusters.
 */
package app.home.presentation.sheets

import app.map.cluster.MapClusterItem
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager

/**
 * Adapts a function to a cluster click listener.
 */
class ClusterPredicate(private val handler: (Cluster<MapClusterItem>) -> Boolean) :
    ClusterManager.OnClusterClickListener<MapClusterItem> {
    override fun onClusterClick(cluster: Cluster<MapClusterItem>): Boolean {
        // The handler's Boolean is returned unchanged as the click result.
        return handler.invoke(cluster)
    }
}
