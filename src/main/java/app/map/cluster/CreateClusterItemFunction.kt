/*
 * Builds a new MapClusterItem from its constructor values and adds it to the clusters' algorithm
 * through BitmapUtils.runOnClusters with an AddClusterItemFunction. The item is returned whatever
 * the add call reports.
 */
package app.map.cluster

import app.guardians.mapping.logLocation
import app.guardians.map2.BitmapUtils
import app.map.marker.MarkerTag
import com.google.maps.android.clustering.ClusterManager

/**
 * [ClusterManager] extension to add items inside clusters to lock
 */
class CreateClusterItemFunction(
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
        // Values map by argument, not by name: altitude becomes accuracy, rotation becomes zIndex,
        // visible becomes showAccuracyCircle and flat becomes showBottomArrow.
        val clusterItem = MapClusterItem(
                latitude = latitude,
                longitude = longitude,
                accuracy = altitude,
                tag = tag,
                zIndex = rotation,
                showAccuracyCircle = visible,
                showBottomArrow = flat
            )
        logLocation("ClusterUtils", "Adding cluster item ${tag.title}")
        BitmapUtils.runOnClusters(clusters, AddClusterItemFunction(clusterItem))
        return clusterItem
    }
}
