/*
 * Use case contract that sends an invitation for an InviteRequest and fails with UseCaseError.
 */
package app.invitations

import app.guardians.presentation.model.Invitation
import app.invitation.request.InviteRequest
import usecase.error.UseCase
import usecase.error.UseCaseError

interface InviteContact : UseCase<InviteRequest, UseCaseError, Invitation>
