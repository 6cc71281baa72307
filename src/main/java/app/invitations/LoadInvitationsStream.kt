/*
 * Use case contract mapping an invitation list to an invitation list or a UseCaseError.
 */
package app.invitations

import app.guardians.presentation.model.Invitation
import usecase.error.UseCase
import usecase.error.UseCaseError

interface LoadInvitationsStream :
    UseCase<List<Invitation>, UseCaseError, List<Invitation>>
