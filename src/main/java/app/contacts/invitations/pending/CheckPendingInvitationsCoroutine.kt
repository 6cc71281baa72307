package app.contacts.invitations.pending

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the received invitations into the view model's state (the view model's
 * checkPendingInvitations).
 */
internal class CheckPendingInvitationsCoroutine(
    private val viewModel: PendingInvitationsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.checkPendingInvitations()
}
