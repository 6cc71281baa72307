/*
 * Runs the delete-all use case by forwarding straight to the data source.
 */
package app.invitations

class DeleteAllInvitationsImpl(
    private val invitationsDataSource: InvitationsDataSource
) : DeleteAllInvitations {

    override suspend fun execute(params: Unit) = invitationsDataSource.deleteAllInvitations()
}
