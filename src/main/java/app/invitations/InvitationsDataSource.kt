/*
 * Suspend contract for an invitations store: loading received, sent or all invitations, and
 * sending, finding, updating, cancelling, accepting, answering and deleting them. Each call
 * returns an arrow Either, aliased here as Result, with the error on the left and the value on the
 * right.
 */
package app.invitations

import arrow.core.Either as Result
import app.guardians.presentation.model.Invitation
import app.invitation.request.InviteRequest
import usecase.error.UseCaseError

interface InvitationsDataSource {

    suspend fun loadInvitations(): Result<UseCaseError, List<Invitation>>

    suspend fun loadReceivedInvitations(): Result<UseCaseError, List<Invitation>>

    suspend fun loadSentInvitations(): Result<UseCaseError, List<Invitation>>

    suspend fun inviteContact(request: InviteRequest): Result<UseCaseError, Invitation>

    suspend fun updateInvitations(invitations: List<Invitation>): Result<UseCaseError, List<Invitation>>

    suspend fun cancelInvitation(invitation: Invitation): Result<UseCaseError, Invitation>

    suspend fun respondToInvitation(invitation: Invitation, accepted: Boolean): Result<UseCaseError, Invitation>

    suspend fun acceptInvitation(invitation: Invitation): Result<UseCaseError, Invitation>

    /**
     * Unlike the other calls, failures here carry DeleteAllInvitationsError, not UseCaseError.
     */
    suspend fun deleteAllInvitations(): Result<DeleteAllInvitationsError, Unit>

    suspend fun findInvitation(request: InviteRequest): Result<UseCaseError, Invitation>
}
