/*
 * Callback for the reject confirmation dialog. It logs the rejection for the bottom-sheet screen,
 * then starts the rejection coroutine on the sheet's view model.
 */
package app.guardian.invitation.sheet

import app.guardians.mapping.GuardianUiModel
import app.analytics.Screen
import ui.dialogs.ConfirmDialog

internal class RejectInvitationLambda(
        private val viewModel: InvitationsBottomSheet,
        private val guardian: GuardianUiModel
) : (ConfirmDialog) -> Unit {
    override fun invoke(it: ConfirmDialog) {
        val sheetViewModel = viewModel.viewModel
        // The rejection is logged before the request is launched, so it is recorded whatever the
        // outcome.
        sheetViewModel.invitationsAnalytics.invitationRejected(Screen.BottomSheet, false)
        sheetViewModel.launchIo { sheetViewModel.onConfirmRejectInvitation(guardian) }
    }
}
