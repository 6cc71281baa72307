/*
 * Handles a click on a map cluster according to the camera zoom. At zoom 17 or closer, the
 * clustered markers' tags become list entries. These are stored in ClusterItemsListViewState
 * before navigating to the cluster list. Farther out, a view effect zooms the camera onto every
 * cluster coordinate.
 */
package app.home.viewmodel

import app.effect.ClusterItemsListViewState
import app.location.UserLocation
import app.effect.UserLocationViewState
import app.effect.ViewEffect
import app.home.presentation.sheets.ClusterListItem
import app.map.cluster.MapClusterItem
import app.map.marker.MarkerTag
import com.bradanix.home.R
import arrow.core.toOption

internal fun HomeViewModel.onClusterClick(
    zoom: Float,
    clusters: List<MapClusterItem>
) {
    if (zoom >= 17f) {
        val clusterListItems = mutableListOf<ClusterListItem>()
        clusters.forEach {
            when (val data = it.tag) {
                is MarkerTag.UserMarker -> {
                    // Each user entry carries the current location from UserLocationViewState,
                    // wrapped as an Option.
                    clusterListItems.add(
                        ClusterListItem.UserItem(
                            data.user,
                            stateHolder.stateFlowFor(UserLocationViewState::class).value.location
                                .toOption()
                        )
                    )
                }
                is MarkerTag.GuardianMarker -> {
                    clusterListItems.add(ClusterListItem.GuardianItem(data.guardian))
                }
                // the remaining marker kind has no list entry
                else -> Unit
            }
        }
        val holder = stateHolder.stateFlowFor(ClusterItemsListViewState::class)
        // toOption on this non-null list always gives Some, even when no marker produced an entry.
        holder.value = holder.value
            .copy(
                items = clusterListItems.toOption()
            )
        navigate(R.id.action_cluster_items_list)
    } else {
        // The target zoom equals the threshold. For example, a click at 15.5 zooms the camera to
        // 17, and a click at 17 opens the list.
        notifyViewEvent(
            ViewEffect.ZoomCameraToLocations(
                clusters.map {
                    UserLocation(
                        latitude = it.latitude,
                        longitude = it.longitude
                    )
                },
                17f
            )
        )
    }
}
