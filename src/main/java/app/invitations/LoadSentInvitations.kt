/*
 * Use case contract loading sent invitations, failing with UseCaseError.
 */
package app.invitations

import app.guardians.presentation.model.Invitation
import usecase.error.UseCase
import usecase.error.UseCaseError

interface LoadSentInvitations : UseCase<Unit, UseCaseError, List<Invitation>>
