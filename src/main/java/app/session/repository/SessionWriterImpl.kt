package app.session.repository

import arrow.core.Either
import auth.session.api.SessionWriter
import auth.session.model.UserSession
import usecase.error.UseCaseError

/**
 * Ends the session: the store's load resets it to an unauthenticated one without tokens.
 */
class SessionWriterImpl(private val store: SessionStore) : SessionWriter {
    override suspend fun execute(params: Unit): Either<UseCaseError, UserSession> = store.loadSession()
}
