/*
 * Deletes the user's account and then ends the session, stopping at the first failure. execute
 * runs both steps inside an Arrow either block, and each step wraps its error in its own
 * SessionEvent subtype, so the returned Left shows which stage failed.
 */
package auth.domain

import app.session.SessionRepositoryContract
import app.user.upload.UserOperation
import arrow.core.Either
import arrow.core.computations.either

class DeleteUserAccountImpl(private val deleteAccountUseCase: UserOperation,
                            private val endSessionUseCase: SessionRepositoryContract) : AuthenticateUserUseCase {
    override suspend fun execute(input: Unit) = either<SessionEvent, Unit> {
        deleteAccount().bind()
        // Reached only if deletion succeeded: bind short-circuits on Left, so after a failed
        // delete the session is not ended.
        endSession().bind()
    }
    private suspend fun deleteAccount(): Either<SessionEvent.DeleteAccountApiFailed, Unit> {
        // Failures are wrapped in DeleteAccountApiFailed so callers can tell which step failed.
        return deleteAccountUseCase.execute(Unit)
            .mapLeft { SessionEvent.DeleteAccountApiFailed(it) }
    }
    private suspend fun endSession(): Either<SessionEvent.EndSessionFailed, Unit> {
        return endSessionUseCase.execute(Unit)
            .mapLeft { endSession ->
                SessionEvent.EndSessionFailed(endSession)
            }
    }
}
