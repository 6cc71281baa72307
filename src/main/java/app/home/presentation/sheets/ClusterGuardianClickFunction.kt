/*
 * Handles a tap on a guardian row in the cluster list: reports the guardian to the view model with
 * the ClusterExpandedList screen, then dismisses the sheet.
 */
package app.home.presentation.sheets

import app.analytics.Screen
import com.bradanix.home.presentation.views.ClusterItemsBottomSheet

internal class ClusterGuardianClickFunction(private val sheet: ClusterItemsBottomSheet) :
	(ClusterListItem.GuardianItem) -> Unit {
	override fun invoke(item: ClusterListItem.GuardianItem) {
		with(sheet.viewModel) { onGuardianClick(item.guardian, Screen.ClusterExpandedList) }
		sheet.dismiss()
	}
}
