/*
 * Adds the user's location marker through the fragment's addClusterMarker, choosing its border
 * from the sharing mode. Its zIndex of 1.0 is below the 2.0 and 3.0 that MarkerUpdateLambda uses
 * for guardians.
 */
package app.home.presentation.sheets

import app.map.marker.MarkerTag
import app.map.cluster.ClustersState
import app.guardians.mapping.BorderType
import app.ui.model.UserUiModel
import app.safety.domain.SafetyMode
import app.location.UserLocation
import com.google.maps.android.clustering.ClusterManager
import com.bradanix.home.presentation.views.HomeFragment

class SharingMarkerLambda(

  private val clusterManager: ClusterManager<*>,

  private val fragment: HomeFragment,

  private val user: UserUiModel,

  private val sharingState: SafetyMode?,

  private val markerData: UserLocation

): (ClustersState) -> Any {

  override operator fun invoke(clusters: ClustersState): Any {

    // A SafetyMode whose ordinal is 3 gives BorderType.NOT_FEELING_SAFE; null or any other mode
    // gives BorderType.SHARING.
    return fragment.addClusterMarker(

      holder = fragment.clustersHolder,

      tag = MarkerTag.UserMarker(user,

        if (sharingState == null || sharingState.ordinal != 3) BorderType.SHARING else BorderType.NOT_FEELING_SAFE

      ),


      clusterManager = clusterManager,

      lat = markerData.latitude,

      lon = markerData.longitude,

      accuracy = markerData.accuracy,

      zIndex = 1.0f


    )



  }

}
