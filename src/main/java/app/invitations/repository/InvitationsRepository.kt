/*
 * Combines a local and a remote invitation source behind the same interface. Reading the sent and
 * received lists, updating, deleting everything and cancelling go to the local source. Accepting,
 * responding, inviting and finding go to the remote source. Only loadInvitations uses both: it
 * fetches remotely and then hands a successful list to the local updateInvitations, whose result
 * becomes the return value.
 */
package app.invitations.repository

import app.guardians.presentation.model.Invitation
import app.invitation.request.InviteRequest
import app.invitations.DeleteAllInvitationsError
import app.invitations.InvitationsDataSource
import usecase.error.UseCaseError
import arrow.core.Either

class InvitationsRepository(
    private val localDataSource: InvitationsDataSource,
    private val remoteDataSource: InvitationsDataSource
) : InvitationsDataSource {
    override suspend fun deleteAllInvitations(): Either<DeleteAllInvitationsError, Unit> =
        localDataSource.deleteAllInvitations()

    override suspend fun loadSentInvitations(): Either<UseCaseError, List<Invitation>> =
        localDataSource.loadSentInvitations()

    /**
     * Accepting goes straight to the remote source, and nothing is written locally here.
     */
    override suspend fun acceptInvitation(invitation: Invitation): Either<UseCaseError, Invitation> =
        remoteDataSource.acceptInvitation(invitation)

    override suspend fun loadReceivedInvitations(): Either<UseCaseError, List<Invitation>> =
        localDataSource.loadReceivedInvitations()

    override suspend fun updateInvitations(invitations: List<Invitation>): Either<UseCaseError, List<Invitation>> =
        localDataSource.updateInvitations(invitations)

    // Fetches from the remote source and stores a successful result locally.
    override suspend fun loadInvitations(): Either<UseCaseError, List<Invitation>> =
        when (val result = remoteDataSource.loadInvitations()) {
            is Either.Right -> localDataSource.updateInvitations(result.value)
            is Either.Left -> result
        }


    override suspend fun inviteContact(request: InviteRequest): Either<UseCaseError, Invitation> =
        remoteDataSource.inviteContact(request)

    override suspend fun respondToInvitation(
        invitation: Invitation,
        accept: Boolean
    ): Either<UseCaseError, Invitation> =
        remoteDataSource.respondToInvitation(invitation, accept)

    /**
     * Cancelling touches only the local source, and no remote call is made here.
     */
    override suspend fun cancelInvitation(invitation: Invitation): Either<UseCaseError, Invitation> =
        localDataSource.cancelInvitation(invitation)

    override suspend fun findInvitation(request: InviteRequest): Either<UseCaseError, Invitation> =
        remoteDataSource.findInvitation(request)
}
