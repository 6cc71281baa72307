/*
 * Loads all invitations by forwarding straight to the data source.
 */
package app.invitations

class LoadInvitationsImpl(
    private val invitationsDataSource: InvitationsDataSource
) : LoadInvitations {

    override suspend fun execute(params: Unit) = invitationsDataSource.loadInvitations()
}
