/*
 * Implements SessionStore by passing each of the three session calls unchanged to the local data
 * source. Results, errors and locking all come from there. As a result, loadSession resets the
 * stored session to unauthenticated instead of reading it.
 */
package app.session.repository

import auth.session.model.UserSession
import app.session.local.SessionLocalDataSource
import usecase.error.UseCaseError
import arrow.core.Either

class SessionRepositoryImpl(private val localDataSource: SessionLocalDataSource) : SessionStore {

    override suspend fun loadSession(): Either<UseCaseError, UserSession> {
        return localDataSource.loadSession()
    }

    override suspend fun saveSession(session: UserSession): Either<UseCaseError, UserSession> {
        return localDataSource.saveSession(session)
    }

    override suspend fun refreshSession(): Either<UseCaseError, UserSession> {
        return localDataSource.refreshSession()
    }
}
