/*
 * Loads sent invitations by forwarding straight to the data source.
 */
package app.invitations

class LoadSentInvitationsImpl(private val invitationsDataSource: InvitationsDataSource):
    LoadSentInvitations {

    override suspend fun execute(params: Unit) = invitationsDataSource.loadSentInvitations()
}
