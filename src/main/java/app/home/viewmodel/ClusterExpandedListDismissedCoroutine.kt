/*
 * Clears the cluster item list by setting items to None and keeping the other state fields.
 */
package app.home.viewmodel

import arrow.core.None
import app.effect.ClusterItemsListViewState

internal fun HomeViewModel.onClusterExpandedListDismissed() {
    val holder = stateHolder.stateFlowFor(ClusterItemsListViewState::class)
    holder.value = holder.value
        .copy(
            items = None
        )
}
