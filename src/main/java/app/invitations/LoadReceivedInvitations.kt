/*
 * Use case contract loading received invitations, failing with UseCaseError.
 */
package app.invitations

import app.guardians.presentation.model.Invitation
import usecase.error.UseCase
import usecase.error.UseCaseError

interface LoadReceivedInvitations : UseCase<Unit, UseCaseError, List<Invitation>>
