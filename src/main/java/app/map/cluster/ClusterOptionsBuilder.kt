/*
 * Builds one image request per cluster member shown. Items are sorted by descending border
 * priority and the first four are kept. Each is turned into a request by
 * clusterRenderer.buildImageRequest, at the cluster marker size and unrounded, with a
 * UserMarkerDrawableProvider keyed by the item's title.
 */
package app.map.cluster

import android.content.Context
import android.graphics.Bitmap
import app.map.marker.UserMarkerDrawableProvider
import com.google.maps.android.clustering.Cluster
import com.bumptech.glide.RequestBuilder

internal class ClusterOptionsBuilder(
    private val clusterRenderer: MapClusterRenderer,
    private val context: Context,
    private val cluster: Cluster<MapClusterItem>
) : () -> List<RequestBuilder<Bitmap>> {

    override fun invoke(): List<RequestBuilder<Bitmap>> {
        return cluster.items
            .sortedWith(ClusterPriorityComparator())
            .take(MAX_CLUSTER_USERS_TO_RENDER)
            .map {
                val userMarkerTag = it.tag
                clusterRenderer.buildImageRequest(
                    context = context,
                    item = it,
                    drawableProvider = UserMarkerDrawableProvider(
                        iconKey = userMarkerTag.title,
                        highlighted = userMarkerTag.visible,
                        selected = true
                    ),
                    size = clusterRenderer.clusterMarkerSize,
                    rounded = false
                )
            }
    }

    companion object {

        internal const val MAX_CLUSTER_USERS_TO_RENDER = 4
    }
}
