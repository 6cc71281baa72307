/*
 * Use case contract loading all invitations, failing with UseCaseError.
 */
package app.invitations

import app.guardians.presentation.model.Invitation
import usecase.error.UseCase
import usecase.error.UseCaseError

interface LoadInvitations : UseCase<Unit, UseCaseError, List<Invitation>>
