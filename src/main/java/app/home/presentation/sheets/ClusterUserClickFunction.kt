/*
 * Handles a tap on a user row: starts UserClickHandler through the view model's launchIo, then
 * dismisses the sheet right after that launch call.
 */
package app.home.presentation.sheets

import app.home.viewmodel.UserClickHandler
import com.bradanix.home.presentation.views.ClusterItemsBottomSheet

internal class ClusterUserClickFunction(private val sheet: ClusterItemsBottomSheet) :
	(ClusterListItem.UserItem) -> Unit {
	override fun invoke(item: ClusterListItem.UserItem) {
		with(sheet.viewModel) { launchIo { UserClickHandler(this@with).handle() } }
		sheet.dismiss()
	}
}
