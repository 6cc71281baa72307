package app.effect

import app.home.presentation.sheets.PhoneUi
import b.b.a.a.viewmodel.ViewState
import app.functional.None
import app.functional.Option

/**
 * Cluster Items list bottom-sheet
 *
 * @param [items] list of [PhoneUi] items
 */
data class ClusterItemsListViewState(val items: Option<List<PhoneUi>> = None) : ViewState
