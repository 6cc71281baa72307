package app.invitations

class LoadSentInvitationsImpl(private val invitationsDataSource: InvitationsDataSource):
    LoadSentInvitations
