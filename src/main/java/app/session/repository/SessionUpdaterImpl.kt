package app.session.repository

import arrow.core.Either
import auth.session.api.SessionUpdater
import auth.session.model.UserSession
import usecase.error.UseCaseError

/**
 * Stores the whole session, as sign-in and token refresh produce it.
 */
class SessionUpdaterImpl(private val store: SessionStore) : SessionUpdater {
    override suspend fun execute(params: UserSession): Either<UseCaseError, UserSession> = store.saveSession(params)
}
