package app.invitations

class LoadInvitationsStreamImpl(
    private val invitationsDataSource: InvitationsDataSource
) : LoadInvitationsStream
