package auth.session.api

import auth.session.model.UserSession
import usecase.error.UseCaseError
import z.b.a

/**
 * Every call suspends, so invoke it from a coroutine.
 */
interface SessionRepository {
    suspend fun loadSession(): a<UseCaseError, UserSession>
    suspend fun saveSession(userSession: UserSession): a<UseCaseError, UserSession>
    suspend fun refreshSession(): a<UseCaseError, UserSession>
}
