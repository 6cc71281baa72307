package app.home.presentation.sheets

import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

/**
 * Adapts a function to a cluster item click listener.
 */
class ClusterItemPredicate(private val handler: (ClusterItem) -> Boolean) :
    ClusterManager.OnClusterItemClickListener<ClusterItem> {
    override fun onClusterItemClick(clusterItem: ClusterItem): Boolean {
        // The handler's result decides the outcome: true consumes the item click and skips the
        // default handling.
        return handler.invoke(clusterItem)
    }
}
