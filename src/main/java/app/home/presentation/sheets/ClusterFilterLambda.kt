package app.home.presentation.sheets

import app.map.cluster.ClustersState
import app.map.cluster.ClusterTagFilter
import app.map.cluster.ContainsClusterItemFunction
import app.home.presentation.state.GuardiansState
import app.safety.updateClusterItems
import com.bradanix.home.presentation.views.HomeFragment

class ClusterFilterLambda(

  private val owner: HomeFragment,

  private val filter: GuardiansState

): (ClustersState) -> (ClustersState) {



  override fun invoke(clusters: ClustersState): ClustersState {

    // clusters whose marker no longer belongs to any listed guardian
    val staleClusters = clusters.clusters.filter(ClusterTagFilter).filter { entry ->

      val guardians = filter.mapGuardians

      // A null guardian map treats every cluster that passes ClusterTagFilter as stale, so all of
      // them are removed.
      guardians == null || guardians.none { guardian -> guardian.userId == entry.key.markerId }

    }

    var clustersState = clusters

    for (markerTag in staleClusters.keys) {

      // Each stale tag is recorded in markerIds, its map marker is removed and its item is dropped
      // from the cluster manager.
      owner.markerIds.add(markerTag.markerId)

      owner.markerMap[markerTag]?.remove()

      owner.clusterManager().removeItem(markerTag)

      clustersState.clusters[markerTag]?.let { item ->

        owner.clusterManagerRef?.updateClusterItems(ContainsClusterItemFunction(item))

      }

      // A new state is built for each removal, so the input map is never modified here.
      clustersState = ClustersState(clustersState.clusters.filterKeys { it != markerTag })

    }

    return clustersState

  }



}
