/*
 * Handles a tap on a map cluster item by passing its tag to the fragment, then returns true to
 * report it handled.
 */
package app.home.presentation.sheets

import app.map.cluster.MapClusterItem
import com.bradanix.home.presentation.views.HomeFragment

class ClusterItemClickHandler(private val fragment: HomeFragment): (MapClusterItem) -> Boolean {
    override fun invoke(clusterItem: MapClusterItem): Boolean {
        fragment.onClusterItemSelected(clusterItem.tag)
        return true
    }
}
