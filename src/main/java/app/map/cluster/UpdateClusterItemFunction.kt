/*
 * Builds a replacement MapClusterItem from new values and swaps it into the clusters' algorithm
 * only when its content differs from the existing item. Values map by argument as in creation:
 * altitude becomes accuracy, rotation becomes zIndex, visible becomes showAccuracyCircle and flat
 * becomes showBottomArrow.
 */
package app.map.cluster

import app.guardians.mapping.logLocation
import app.guardians.map2.BitmapUtils
import app.map.marker.MarkerTag
import com.google.maps.android.clustering.ClusterManager

/**
 * [ClusterManager] extension to update items inside clusters lock
 */
class UpdateClusterItemFunction(
    private val clusterItem: MapClusterItem,
    private val latitude: Double,
    private val longitude: Double,
    private val altitude: Float,
    private val tag: MarkerTag,
    private val rotation: Float,
    private val visible: Boolean,
    private val flat: Boolean,
    private val clusters: ClusterManager<MapClusterItem>
) : () -> MapClusterItem {
    override fun invoke(): MapClusterItem {
        val newClusterItem = MapClusterItem(
            latitude = latitude,
            longitude = longitude,
            accuracy = altitude,
            tag = tag,
            zIndex = rotation,
            showAccuracyCircle = visible,
            showBottomArrow = flat
        )
        // When the content is unchanged, nothing reaches the algorithm, which keeps the old
        // instance, yet the new instance is still returned.
        clusterItem.takeIf {
            newClusterItem.isSameContent(it).not()
        }?.let {
            logLocation("ClusterUtils", "Updating cluster item ${tag.title}")
            // Removal comes before addition, and each call locks the algorithm on its own, so the
            // item is absent between them.
            BitmapUtils.runOnClusters(clusters, RemoveClusterItemFunction(it))
            BitmapUtils.runOnClusters(clusters, AddClusterItemFunction(newClusterItem))
        }
        return newClusterItem
    }
}
