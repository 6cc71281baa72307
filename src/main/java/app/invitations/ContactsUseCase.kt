/*
 * Use case contract that takes an InviteRequest and yields either a UseCaseError or an Invitation.
 */
package app.invitations

import app.invitation.request.InviteRequest
import app.guardians.presentation.model.Invitation
import usecase.error.UseCase
import usecase.error.UseCaseError

interface ContactsUseCase : UseCase<InviteRequest, UseCaseError, Invitation>
