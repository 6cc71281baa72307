package app.effect

import app.home.presentation.sheets.PhoneUi
import b.b.a.a.viewmodel.ViewState
import arrow.core.None
import arrow.core.Option

/**
 * Cluster Items list bottom-sheet
 *
 * @param [items] list of [PhoneUi] items
 */
data class ClusterItemsListViewState(val items: Option<List<PhoneUi>> = None) : ViewState
