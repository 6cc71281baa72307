package app.home.presentation.sheets

import app.map.cluster.MapClusterItem
import com.google.maps.android.clustering.ClusterManager

/**
 * Adapts a function to a cluster item click listener.
 */
class ClusterItemPredicate(private val handler: (MapClusterItem) -> Boolean) :
    ClusterManager.OnClusterItemClickListener<MapClusterItem> {
    override fun onClusterItemClick(clusterItem: MapClusterItem): Boolean {
        // The handler's result decides the outcome: true consumes the item click and skips the
        // default handling.
        return handler.invoke(clusterItem)
    }
}
