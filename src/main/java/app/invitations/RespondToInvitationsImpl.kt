package app.invitations

import app.invitation.request.InvitationActionRequest
import app.guardians.presentation.model.Invitation
import usecase.error.UseCaseError
import core.result.Result

class RespondToInvitationsImpl(private val invitationsDataSource: InvitationsDataSource) :
  InvitationsUseCase {
  override suspend operator fun invoke(action: InvitationActionRequest): Result<UseCaseError, Invitation> =
    when (action.action) {
      InvitationAction.DECLINE_INVITE -> {
        // Only decline passes saveToContacts; accept never reads it.
        val result = invitationsDataSource.respondToInvitation(action.invitation, action.saveToContacts)
        // Successful declines get status 5 and accepts status 4; failures pass through untouched.
        when (result) {
          is Result.Success -> Result.Success(result.value.copy(status = 5))
          else -> result
        }
      }
      InvitationAction.ACCEPT_INVITE -> {
        val result = invitationsDataSource.acceptInvitation(action.invitation)
        when (result) {
          is Result.Success -> {
            Result.Success(result.value.copy(status = 4))
          }

          is Result.Failure -> {
            result
          }
        }
      }
    }.also {
      // Cancelling runs only after success, with the updated status; its result is ignored.
      if (it is Result.Success) {
        invitationsDataSource.cancelInvitation(it.value)
      }
    }

}
