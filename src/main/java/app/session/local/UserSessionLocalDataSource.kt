/*
 * Converts UserSession to and from the string fields of SessionStorage and runs every read and
 * write under one Mutex. A save and a refresh therefore never interleave field by field. Any
 * exception inside a call is caught and returned as a Left of UseCaseError.Failure. loadSession
 * does not read storage; it overwrites it with an unauthenticated session.
 */
package app.session.local

import auth.session.model.AuthState
import auth.session.model.UserSession
import app.maybe.asResult
import app.maybe.value
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import usecase.error.UseCaseError
import arrow.core.Either

class UserSessionLocalDataSource(private val prefs: SessionStorage) : SessionLocalDataSource {
    /**
     * Not reentrant, so loadSession leaves locking to saveSession rather than taking the lock
     * itself.
     */
    private val mutex = Mutex()

    // Resets the stored session to an unauthenticated one.
    override suspend fun loadSession(): Either<UseCaseError, UserSession> {
        return saveSession(UserSession(AuthState.UN_AUTHENTICATED))
    }

    override suspend fun saveSession(session: UserSession): Either<UseCaseError, UserSession> {
        return Either.catch {
            mutex.withLock {
                with(prefs) {
                    // Saved by enum name so SessionStateParser can restore it with valueOf.
                    sessionState = session.state.name
                    userId = session.userId.value
                    token = session.token.value
                    refreshToken = session.refreshToken.value
                    phoneNumber = session.phoneNumber.value
                    countryIso = session.countryCode.value
                }
            }
            // On success the caller gets back the same session object it passed in.
            session
        }.mapLeft { UseCaseError.Failure(it) }
    }

    override suspend fun refreshSession(): Either<UseCaseError, UserSession> {
        return Either.catch {
            mutex.withLock {
                // No saved state maps to FIRST_RUN; an unreadable name throws here and becomes
                // Failure.
                val handle = prefs.run {
                    UserSession(
                        state = sessionState?.let(SessionStateParser)
                            ?: AuthState.FIRST_RUN,
                        token = token.asResult,
                        refreshToken = refreshToken.asResult,
                        userId = userId.asResult,
                        phoneNumber = phoneNumber.asResult,
                        countryCode = countryIso.asResult
                    )
                }
                handle
            }
        }.mapLeft { UseCaseError.Failure(it) }
    }
}
