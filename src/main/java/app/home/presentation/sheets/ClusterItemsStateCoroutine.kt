/*
 * Suspending helper that passes one view state to the cluster sheet's mapper through onEach.
 */
package app.home.presentation.sheets

import b.b.a.a.viewmodel.ViewState
import com.bradanix.home.presentation.views.ClusterItemsBottomSheet.ViewStateFlowMapper

internal suspend fun observeClusterItemsState(
  state: ViewState,
  mapper: ViewStateFlowMapper
) {
  mapper.onEach(state)
}
