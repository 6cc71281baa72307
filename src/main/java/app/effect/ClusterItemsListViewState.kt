package app.effect

import app.home.presentation.sheets.ClusterListItem
import b.b.a.a.viewmodel.ViewState
import arrow.core.None
import arrow.core.Option

/**
 * Cluster Items list bottom-sheet
 *
 * @param [items] list of [ClusterListItem] items
 */
data class ClusterItemsListViewState(val items: Option<List<ClusterListItem>> = None) : ViewState
