package app.session.repository

import arrow.core.Either
import auth.session.api.SessionReader
import auth.session.model.UserSession
import usecase.error.UseCaseError

/**
 * Reads the stored session; nothing stored reads as a first run.
 */
class SessionReaderImpl(private val store: SessionStore) : SessionReader {
    override suspend fun execute(params: Unit): Either<UseCaseError, UserSession> = store.refreshSession()
}
