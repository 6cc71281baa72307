/*
 * Fulfils ContactsUseCase by passing the invite request straight to
 * InvitationsDataSource.findInvitation and returning its result unchanged, error or invitation
 * alike.
 */
package app.invitations

import app.invitation.request.InviteRequest
import app.guardians.presentation.model.Invitation
import usecase.error.UseCaseError
import arrow.core.Either as Result

class ContactsUseCaseImpl(private val contactsDataSource: InvitationsDataSource) :
  ContactsUseCase {
  override suspend fun execute(
    params: InviteRequest
  ): Result<UseCaseError, Invitation> =
    contactsDataSource.findInvitation(params)
}
