/*
 * Handles a tap on a guardian in the bottom sheet: it reports the click to the view model first,
 * then dismisses the sheet.
 */
package app.home.presentation.sheets

import app.analytics.Screen.ExpandedList
import app.guardians.mapping.GuardianUiModel
import com.bradanix.home.presentation.views.GuardiansListBottomSheetDialogFragment

class GuardianClickHandler(
    private val fragment: GuardiansListBottomSheetDialogFragment
): (GuardianUiModel) -> Unit {

    override fun invoke(guardian: GuardianUiModel) = with(fragment) {
        viewModel.onGuardianClick(guardian, ExpandedList)
        dismiss()
    }
}
