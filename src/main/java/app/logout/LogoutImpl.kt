/*
 * Runs logout as two steps in order. First it calls the logout use case and, if that succeeds, the
 * auth service's logout. Then it ends the session through the session repository. Each step turns
 * its own failure into a separate LogoutResult case, so the caller can tell which step failed.
 */
package app.logout

import app.auth.verify.AuthService
import app.session.SessionRepositoryContract
import app.user.upload.LogoutUseCase
import arrow.core.Either
import arrow.core.computations.either

class LogoutImpl(
    private val userLogout: LogoutUseCase,
    private val endSession: SessionRepositoryContract,
    private val authFirebase: AuthService,
) : Logout {

    // Logs out at the API first, then ends the session; stops at the first failure.
    override suspend fun execute(params: Unit): Either<LogoutResult, Unit> = either {
        logout().bind()
        endSession().bind()
    }

    /**
     * Wraps a session-ending failure in EndSessionFailed; a success value passes through
     * unchanged.
     */
    private suspend fun endSession() = when (val endSessionResult = endSession.invoke(Unit)) {
        is Either.Right -> Either.Right(endSessionResult.value)
        is Either.Left -> Either.Left(LogoutResult.EndSessionFailed(endSessionResult.value))
    }

    /**
     * authFirebase.logout() runs only after the API logout succeeds, and its return value becomes
     * the Right value.
     */
    private suspend fun logout() = when (val logoutResult = userLogout.invoke(Unit)) {
        is Either.Right -> Either.Right(authFirebase.logout())
        is Either.Left -> Either.Left(LogoutResult.LogoutApiFailed(logoutResult.value))
    }
}
