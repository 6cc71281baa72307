/*
 * Callback with no arguments that asks the view model to dismiss the dialog through a
 * DismissDialog view event.
 */
package app.guardian.invitation.sheet

internal class RetryLambda(
        private val viewModel: InvitationSheetViewModel
) : (() -> Unit) {
    override fun invoke() {
        viewModel.notifyViewEvent(InvitationDialogEvent.DismissDialog)
    }
}
