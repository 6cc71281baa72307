/*
 * Use case contract that turns an InvitationActionRequest into either a UseCaseError or an
 * Invitation.
 */
package app.invitations

import app.invitation.request.InvitationActionRequest
import app.guardians.presentation.model.Invitation
import usecase.error.UseCase
import usecase.error.UseCaseError

interface InvitationsUseCase :
  UseCase<InvitationActionRequest, UseCaseError, Invitation>
