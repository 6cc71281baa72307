package auth.domain

import app.session.SessionRepositoryContract
import app.user.upload.UserOperation
import core.result.Result

/**
 * Deletes the account and then ends the session, in that order; each step's failure is wrapped in
 * its own SessionEvent type.
 */
class DeleteUserAccountImpl(private val deleteAccountUseCase: UserOperation,
                            private val endSessionUseCase: SessionRepositoryContract) : AuthenticateUserUseCase {
    override suspend fun execute(input: Unit) = result<SessionEvent, Unit> {
        deleteAccount().executes()
        endSession().executes()
    }
    private suspend fun deleteAccount(): Result<SessionEvent.DeleteAccountFailed, Unit> {
        // Failures are wrapped in DeleteAccountFailed so callers can tell which step failed.
        return deleteAccountUseCase.execute(Unit)
            .mapError { SessionEvent.DeleteAccountFailed(it) }
    }
    private suspend fun endSession(): Result<SessionEvent.EndSessionFailure, Unit> {
        return endSessionUseCase.execute(Unit)
            .mapError { endSession ->
                SessionEvent.EndSessionFailure(endSession)
            }
    }
}
