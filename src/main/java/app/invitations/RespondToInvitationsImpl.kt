/*
 * Carries out an accept or reject request against InvitationsDataSource and stamps a successful
 * result with a new status. On any success it also passes the stamped invitation to
 * cancelInvitation.
 */
package app.invitations

import app.invitation.request.InvitationActionRequest
import app.guardians.presentation.model.Invitation
import usecase.error.UseCaseError
import arrow.core.Either as Result
import app.invitation.request.InvitationActionRequest.InvitationAction

class RespondToInvitationsImpl(private val invitationsDataSource: InvitationsDataSource) :
  InvitationsUseCase {
  override suspend fun execute(action: InvitationActionRequest): Result<UseCaseError, Invitation> =
    when (action.action) {
      InvitationAction.ACCEPT -> {
        // Only accept passes enableForeverSharing; reject never reads it.
        val result = invitationsDataSource.respondToInvitation(action.invitation, action.enableForeverSharing)
        // Successful accepts get status 4 and rejects status 5; failures pass through untouched.
        when (result) {
          is Result.Right -> Result.Right(result.value.copy(status = 4))
          else -> result
        }
      }
      InvitationAction.REJECT -> {
        val result = invitationsDataSource.acceptInvitation(action.invitation)
        when (result) {
          is Result.Right -> {
            Result.Right(result.value.copy(status = 5))
          }

          is Result.Left -> {
            result
          }
        }
      }
    }.also {
      // This runs after either branch, so cancelInvitation sees the invitation with status 4 or 5
      // already set. A Left skips it, and the result is returned unchanged in both cases.
      if (it is Result.Right) {
        invitationsDataSource.cancelInvitation(it.value)
      }
    }

}
