/*
 * Serves invitation data from a local DAO. Sent and received lists are loaded by a type code,
 * updates are stored as received entries, single invitations can be deleted, and the store can be
 * cleared. Every DAO call is wrapped so that any Throwable is logged and returned as an
 * Either.Left instead of being thrown. The operations that need a server (accepting, responding,
 * inviting, fetching and finding) throw UnsupportedOperationException, so callers must route them
 * to another source.
 */
package app.invitation.db

import app.guardians.presentation.model.Invitation
import app.invitation.data.InvitationEntity
import app.invitation.data.InvitationMappers.entityToModel
import app.invitation.data.InvitationMappers.modelToEntity
import app.invitation.request.InviteRequest
import app.invitations.DeleteAllInvitationsError
import app.invitations.InvitationsDataSource
import usecase.error.UseCaseError
import arrow.core.Either
import arrow.core.Option
import timber.log.Timber

class InvitationsLocalRepository(private val invitationsDao: InvitationsDao) :
    InvitationsDataSource {


    /**
     * These type codes are stored on each entity and separate sent rows from received rows in the
     * same store.
     */
    companion object {
        private const val TYPE_SENT = 1
        private const val TYPE_RECEIVED = 2
    }

    /**
     * On failure the exception is logged and wrapped in DeleteAllInvitationsError as a present
     * Option.
     */
    override suspend fun deleteAllInvitations(): Either<DeleteAllInvitationsError, Unit> =
        try {
            invitationsDao.deleteAll()
            Either.Right(Unit)
        } catch (e: Throwable) {
            Timber.e(e)
            Either.Left(DeleteAllInvitationsError(Option.fromNullable(e)))
        }

    override suspend fun loadSentInvitations(): Either<UseCaseError, List<Invitation>> =
        loadInvitations(TYPE_SENT)

    override suspend fun acceptInvitation(invitation: Invitation): Either<UseCaseError, Invitation> =
        throw UnsupportedOperationException(
            "rejectInvitation is not supported in ${InvitationsLocalRepository::class.java.simpleName}"
        )

    override suspend fun loadReceivedInvitations(): Either<UseCaseError, List<Invitation>> =
        loadInvitations(TYPE_RECEIVED)

    /**
     * Refreshed lists are always saved as received invitations. For example, three models become
     * three entities with type 2.
     */
    override suspend fun updateInvitations(invitations: List<Invitation>): Either<UseCaseError, List<Invitation>> =
        persistInvitations(invitations, TYPE_RECEIVED)

    override suspend fun loadInvitations(): Either<UseCaseError, List<Invitation>> =
        throw UnsupportedOperationException(
            "fetchPendingInvitations is not supported in ${InvitationsLocalRepository::class.java.simpleName}"
        )

    override suspend fun inviteContact(request: InviteRequest): Either<UseCaseError, Invitation> =
        throw UnsupportedOperationException(
            "inviteContacts is not supported in ${InvitationsLocalRepository::class.java.simpleName}"
        )

    override suspend fun respondToInvitation(
        invitation: Invitation,
        accepted: Boolean
    ): Either<UseCaseError, Invitation> =
        throw UnsupportedOperationException(
            "acceptInvitation is not supported in ${InvitationsLocalRepository::class.java.simpleName}"
        )

    override suspend fun cancelInvitation(invitation: Invitation): Either<UseCaseError, Invitation> =
        try {
            // The invitation leaves the store, and on success the same model is returned.
            invitationsDao.delete(listOf(invitation).map(modelToEntity))
            Either.Right(invitation)
        } catch (e: Throwable) {
            Timber.e(e)
            Either.Left(UseCaseError.UnknownError(e))
        }

    override suspend fun findInvitation(request: InviteRequest): Either<UseCaseError, Invitation> =
        throw UnsupportedOperationException(
            "resendInvitation is not supported in ${InvitationsLocalRepository::class.java.simpleName}"
        )


    /**
     * The sent and received loaders share this method. It reads the entities of one type code and
     * maps each one to a model. An empty query yields Right with an empty list.
     */
    private suspend fun loadInvitations(type: Int): Either<UseCaseError, List<Invitation>> = try {
        val entities: List<InvitationEntity> = invitationsDao.getInvitations(type)
        Either.Right(entities.map(entityToModel))
    } catch (e: Throwable) {
        Timber.e(e)
        Either.Left(UseCaseError.UnknownError(e))
    }

    /**
     * Maps models to entities and forces each entity's type to the given code, overriding whatever
     * the mapper set. It then inserts them all in one DAO call. On success it returns the original
     * models rather than a re-read of the store.
     */
    private suspend fun persistInvitations(
        invitations: List<Invitation>,
        type: Int,
    ): Either<UseCaseError, List<Invitation>> =
        try {
            invitations
                .map(modelToEntity)
                .map { it.copy(type = type) }
                .let {
                    invitationsDao.insert(it)
                    Either.Right(invitations)
                }
        } catch (e: Throwable) {
            Timber.e(e)
            Either.Left(UseCaseError.UnknownError(e))
        }
}
