package app.session.repository

import arrow.core.Either
import arrow.core.flatMap
import auth.session.api.SessionStateWriter
import auth.session.model.AuthState
import auth.session.model.UserSession
import usecase.error.UseCaseError

/**
 * Changes only the state of the stored session; its tokens and user stay.
 */
class SessionStateWriterImpl(private val store: SessionStore) : SessionStateWriter {
    override suspend fun execute(params: AuthState): Either<UseCaseError, UserSession> =
        store.refreshSession().flatMap { store.saveSession(it.copy(state = params)) }
}
