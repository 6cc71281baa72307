/*
 * Reports whether received or sent invitations exist, converting the core Result to an arrow
 * Either for the UseCase contract.
 */
package app.invitations

import core.result.Result
import arrow.core.Either
import core.result.toEither
import usecase.error.UseCaseError

class IsInvitationsPendingImpl(
    private val invitationsDataSource: InvitationsDataSource
) : IsInvitationsPending {

    override suspend fun execute(params: Unit): Either<UseCaseError, Boolean> = executeResult(params).toEither()


    private suspend fun executeResult(params: Unit): Result<UseCaseError, Boolean> {
        // A failed load returns its error from executeResult at once, so the sent invitations are
        // then not loaded.
        val invitations = invitationsDataSource.loadReceivedInvitations().or { return it }

        val sentInvitations = invitationsDataSource.loadSentInvitations().or { return it }

        return Result.Success(invitations.isNotEmpty() || sentInvitations.isNotEmpty())
    }
}
