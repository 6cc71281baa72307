/*
 * Handler for a pending invitation that asks the fragment's view model to set that invitation's
 * state to REJECTED, by launching a SetInvitationStateContinuation through launchDefault.
 */
package app.invitations.ui

import app.contacts.presentation.InvitationUiModel
import app.contacts.presentation.InvitationUiModel.InvitationState
import app.contacts.invitations.pending.SetInvitationStateContinuation
import com.bradanix.contacts.invitations.presentation.views.PendingInvitationsFragment

internal class RejectInvitationHandler(
    private val fragment: PendingInvitationsFragment
) : (InvitationUiModel) -> Unit {
    override fun invoke(invitation: InvitationUiModel) {
        // Read on each call rather than held from construction.
        val viewModel = fragment.viewModel
        viewModel.launchDefault(
            SetInvitationStateContinuation(
                viewModel,
                invitation,
                InvitationState.REJECTED
            )
        )
    }
}
