package app.invitations

import app.guardians.presentation.model.Invitation

class LoadInvitationsStreamImpl(
    private val invitationsDataSource: InvitationsDataSource
) : LoadInvitationsStream {

    /** Stores the given invitations and returns them. */
    override suspend fun execute(params: List<Invitation>) = invitationsDataSource.updateInvitations(params)
}
