/*
 * Wraps one invitation request as a suspend function over a CoroutineScope. Invoking it runs the
 * view model's respondToInvitations use case on that request and returns whatever execute yields.
 */
package app.contacts.invitations.pending

import app.invitation.request.InvitationActionRequest
import kotlinx.coroutines.CoroutineScope

internal class SendAllRequestsContinuation(
    private val invitation: InvitationActionRequest,
    private val viewModel: PendingInvitationsViewModel,
    private val scope: CoroutineScope,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(receiver: CoroutineScope): Any? {
        return viewModel.respondToInvitations.execute(invitation)
    }
}
