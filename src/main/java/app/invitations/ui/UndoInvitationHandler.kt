/*
 * Handler that sets the given pending invitation's state to ACCEPTED, by launching a
 * SetInvitationStateContinuation through the fragment view model's launchDefault.
 */
package app.invitations.ui

import app.contacts.presentation.InvitationUiModel
import app.contacts.presentation.InvitationUiModel.InvitationState
import app.contacts.invitations.pending.SetInvitationStateContinuation
import com.bradanix.contacts.invitations.presentation.views.PendingInvitationsFragment

internal class UndoInvitationHandler(
    private val fragment: PendingInvitationsFragment
) : (InvitationUiModel) -> Unit {
    override fun invoke(invitation: InvitationUiModel) {
        val viewModel = fragment.viewModel
        // Same call as the reject handler; only the target state differs.
        viewModel.launchDefault(
            SetInvitationStateContinuation(
                viewModel,
                invitation,
                InvitationState.ACCEPTED
            )
        )
    }
}
