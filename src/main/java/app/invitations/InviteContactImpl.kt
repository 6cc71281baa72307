/*
 * Sends an invitation by handing the request straight to the invitations data source.
 */
package app.invitations

import app.invitation.request.InviteRequest

class InviteContactImpl(
    private val contactsDataSource: InvitationsDataSource
) : InviteContact {

    override suspend fun execute(params: InviteRequest) = contactsDataSource.inviteContact(params)
}
