/*
 * Declares suspending operations that load, save or refresh a session, each returning a
 * UseCaseError on the left or the resulting UserSession on the right.
 */
package auth.session.api

import auth.session.model.UserSession
import usecase.error.UseCaseError
import arrow.core.Either

interface SessionRepository {
    suspend fun loadSession(): Either<UseCaseError, UserSession>
    suspend fun saveSession(userSession: UserSession): Either<UseCaseError, UserSession>
    suspend fun refreshSession(): Either<UseCaseError, UserSession>
}
