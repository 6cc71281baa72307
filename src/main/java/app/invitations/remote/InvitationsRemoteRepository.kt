package app.invitations.remote

import arrow.core.Either as Result
import arrow.core.flatMap
import app.guardians.map2.BitmapUtils.toImageSource
import app.guardians.presentation.model.Invitation
import app.invitation.request.InviteRequest
import app.invitations.DeleteAllInvitationsError
import app.invitations.InvitationsDataSource
import app.invitations.mapping.runCatchingResult
import com.bradanix.contacts.invitations.data.remote.entities.InvitationRemote
import com.bradanix.contacts.invitations.data.remote.entities.InviteRequestRemote
import guardians.data.remote.mapper.PhoneNumberMapper
import guardians.data.remote.mapper.PhoneNumberRemoteMapper
import org.joda.time.DateTime
import usecase.error.UseCaseError

class InvitationsRemoteRepository(
    private val invitationsService: InvitationsService
) : InvitationsDataSource {

    /**
     * The exception is thrown when the function is called, not returned as a Left, so it reaches
     * callers outside any Result handling; the other unsupported operations behave the same way.
     */
    override suspend fun updateInvitations(
        invitations: List<Invitation>
    ): Result<UseCaseError, List<Invitation>> =
        throw UnsupportedOperationException("savePendingInvitations is not supported by ${InvitationsRemoteRepository::class.java.simpleName}")

    override suspend fun loadReceivedInvitations(): Result<UseCaseError, List<Invitation>> =
        throw UnsupportedOperationException("getPendingInvitations is not supported by ${InvitationsRemoteRepository::class.java.simpleName}")

    override suspend fun inviteContact(
        request: InviteRequest
    ): Result<UseCaseError, Invitation> = runCatchingResult {
        invitationsService.createInvitation(request.toRemote())
    }.flatMap { runCatchingResult { it.toDomain() } }

    override suspend fun respondToInvitation(
        invitation: Invitation,
        startForeverSharing: Boolean
    ): Result<UseCaseError, Invitation> = runCatchingResult {
        // Sends the invitation's userId to the service's accept endpoint, with startForeverSharing
        // as a query flag. A null userId throws NullPointerException inside this block before any
        // request is made.
        invitationsService.acceptInvitation(invitation.userId!!, startForeverSharing)
    }.flatMap { runCatchingResult { it.toDomain() } }

    override suspend fun cancelInvitation(
        invitation: Invitation
    ): Result<UseCaseError, Invitation> =
        throw UnsupportedOperationException("deleteInvitation is not supported by ${InvitationsRemoteRepository::class.java.simpleName}")

    override suspend fun findInvitation(
        request: InviteRequest
    ): Result<UseCaseError, Invitation> = runCatchingResult {
        // Resends the request through the service's retry endpoint and maps the invitation it
        // returns.
        invitationsService.retryInvitation(request.toRemote())
    }.flatMap { runCatchingResult { it.toDomain() } }

    override suspend fun deleteAllInvitations():
        Result<DeleteAllInvitationsError, Unit> =
        throw UnsupportedOperationException("deleteAllInvitations is not supported in ${InvitationsRemoteRepository::class.java.simpleName}")

    override suspend fun loadSentInvitations(): Result<UseCaseError, List<Invitation>> =
        throw UnsupportedOperationException("loadSentInvitations is not supported by ${InvitationsRemoteRepository::class.java.simpleName}")

    override suspend fun acceptInvitation(
        invitation: Invitation
    ): Result<UseCaseError, Invitation> = runCatchingResult {
        // Calls the service's reject endpoint with the invitation's userId; a null userId throws
        // inside the block before the request is sent.
        invitationsService.rejectInvitation(invitation.userId!!)
    }.flatMap { runCatchingResult { it.toDomain() } }

    override suspend fun loadInvitations(): Result<UseCaseError, List<Invitation>> =
        runCatchingResult { invitationsService.getReceivedInvitations().invitations ?: listOf() }
            .flatMap { invitations -> runCatchingResult { invitations.map { invitation -> invitation.toDomain() } } }
            .map { invitations -> invitations.filter { it.status == 3 } }

    /**
     * A null phoneNumber stays null rather than being wrapped, and enableForeverSharing is sent
     * under the name startForeverSharing.
     */
    private fun InviteRequest.toRemote(): InviteRequestRemote =
        InviteRequestRemote(
            phoneNumber = phoneNumber?.let { PhoneNumberRemoteMapper(it) },
            name = name,
            photoUrl = photoUrl,
            startForeverSharing = enableForeverSharing
        )

    /**
     * DateTime.parse expects an ISO-8601 string and throws on anything else (the callers run this
     * inside runCatchingResult, so a bad date is a failure); the result is stored
     * as epoch milliseconds.
     */
    private fun InvitationRemote.toDomain(): Invitation =
        Invitation(
            phoneNumber = PhoneNumberMapper(phoneNumber),
            status = status,
            date = DateTime.parse(date).millis,
            name = name,
            userId = userId,
            photo = toImageSource(avatar?.url)
        )
}
