/*
 * Handles a tap on a map cluster by launching, through the fragment's launchMain, a
 * ClusterClickCoroutine that runs with the map, and returns true at once to mark the click
 * consumed.
 */
package app.home.presentation.sheets

import app.map.cluster.MapClusterItem
import com.google.maps.android.clustering.Cluster
import com.bradanix.home.presentation.views.HomeFragment

internal class HomeClusterClickFunction(
  private val fragment: HomeFragment
) : (Cluster<MapClusterItem>) -> Boolean {
  override fun invoke(cluster: Cluster<MapClusterItem>): Boolean {
    fragment.launchMain { fragment.withMap(ClusterClickCoroutine(fragment, cluster)) }
    return true
  }
}
