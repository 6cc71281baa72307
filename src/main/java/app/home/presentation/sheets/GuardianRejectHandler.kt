/*
 * Rejects a guardian's invitation when invoked, asking the sheet's view model to handle the REJECT
 * action and tagging the expanded-list screen.
 */
package app.home.presentation.sheets

import app.analytics.Screen.ExpandedList
import app.guardians.mapping.GuardianUiModel
import app.invitation.request.InvitationActionRequest.InvitationAction
import com.bradanix.home.presentation.views.GuardiansListBottomSheetDialogFragment

class GuardianRejectHandler(
    private val fragment: GuardiansListBottomSheetDialogFragment
): (GuardianUiModel) -> Unit {

    override fun invoke(guardian: GuardianUiModel) = with(fragment) {
        viewModel.handleGuardianAction(guardian, InvitationAction.REJECT, ExpandedList)
    }
}
