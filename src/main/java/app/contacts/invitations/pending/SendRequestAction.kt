/*
 * Sends one invite request through the view model's inviteContact use case and returns whatever
 * that call returns.
 */
package app.contacts.invitations.pending

import app.invitation.request.InviteRequest
import kotlinx.coroutines.CoroutineScope

class SendRequestAction(
    private val contact: InviteRequest,
    private val viewModel: InviteContactsViewModel,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() = viewModel.inviteContact.execute(contact)
}
