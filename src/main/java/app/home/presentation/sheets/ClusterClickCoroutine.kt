/*
 * Runs when a cluster is tapped and the map is available, passing the current camera zoom and the
 * cluster's items to the view model's cluster-click handler.
 */
package app.home.presentation.sheets

import app.home.viewmodel.onClusterClick
import app.map.cluster.MapClusterItem
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.Cluster
import com.bradanix.home.presentation.views.HomeFragment

internal class ClusterClickCoroutine(
    private val fragment: HomeFragment,
    val item: Cluster<MapClusterItem>
) : suspend (GoogleMap) -> Unit {
    override suspend fun invoke(googleMap: GoogleMap) {
        val viewModel = fragment.viewModel
        // toList makes a list from the cluster's item collection before it is handed on.
        val markers = item.items.toList()
        val currentZoom = googleMap.getCameraPosition().zoom
        viewModel.onClusterClick(currentZoom, markers)
    }
}
