package app.contacts.invitations.pending

import app.invitation.request.InvitationActionRequest
import x.a.h0

/**
 * Runs the view model's respondToInvitations use case for the given request and returns its result
 * unchanged.
 */
internal class SendAllRequestsContinuation(
    private val invitation: InvitationActionRequest,
    private val viewModel: PendingInvitationsViewModel,
    private val scope: h0,
) : suspend (h0) -> Any? {

    override suspend fun invoke(receiver: h0): Any? {
        return viewModel.respondToInvitations.execute(invitation)
    }
}
