/*
 * Places one guardian's cluster marker through the fragment's addClusterMarker, with the
 * fragment's clusters holder, a tag built from the guardian model, and the location's coordinates
 * and accuracy.
 */
package app.home.presentation.sheets

import app.map.cluster.ClustersState
import app.location.UserLocation
import app.guardians.mapping.GuardianUiModel
import app.safety.toMarkerTag
import com.google.maps.android.clustering.ClusterManager
import com.bradanix.home.presentation.views.HomeFragment

class MarkerUpdateLambda(
  private val clusterManager: ClusterManager<*>,
  private val fragment: HomeFragment,
  private val clusterStyle: GuardianUiModel,
  private val markerData: UserLocation
): (ClustersState) -> Any {



  override operator fun invoke(clusters: ClustersState): Any {

    return  fragment.addClusterMarker(

      holder = fragment.clustersHolder,

      tag  = clusterStyle.toMarkerTag(),


      clusterManager  = clusterManager,

      lat = markerData.latitude,

      lon = markerData.longitude,

      accuracy = markerData.accuracy,

      zIndex = when(clusterStyle.isHighlighted){

        // Highlighted guardians get zIndex 3.0 and others 2.0, both above the 1.0 that
        // SharingMarkerLambda passes.
        true -> 3.0f

        else -> 2.0f



      }



    )



  }



}
