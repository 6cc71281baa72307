/*
 * Moves session tokens into the credential store. It reads the session, writes both tokens as
 * UserCredentials, then saves the session with both tokens cleared. The first failing step ends
 * the either block with its error.
 */
package app.auth.migration

import app.guardians.credentials.Credentials
import app.guardians.credentials.UserCredentials
import app.maybe.unitMaybe as absent
import app.maybe.exists as isPresent
import app.maybe.toMaybe
import auth.session.api.SessionReader
import auth.session.api.SessionUpdater
import usecase.error.UseCaseError
import arrow.core.Either
import arrow.core.computations.either

class AuthCredentialsMigrationImpl(
    private val credentials: Credentials,
    private val getSession: SessionReader,
    private val saveSession: SessionUpdater
) : AuthCredentialsMigration {

    override suspend operator fun invoke() =
        either<UseCaseError, Unit> {
            val session = getSession(Unit).bind()
            // Only authenticated sessions holding at least one token migrate; otherwise the block
            // still yields Right(Unit) and writes nothing.
            if (session.isAuthenticated() &&
                (session.token.isPresent() || session.refreshToken.isPresent())) {
                // With only a refresh token present, this bind fails with MissingDataError and the
                // session stays unchanged.
                val accessToken = session.token
                    .mapLeft { UseCaseError.MissingDataError("Token is not available") }
                    .bind()
                // Credentials are written before the session is cleared, so a failed write keeps
                // the tokens in the session.
                updateCredentials(accessToken, session.refreshToken.orNull()).bind()
                //clean old session data as it is migrated
                saveSession(
                    session.copy(
                        token = absent(),
                        refreshToken = absent()
                    )
                ).bind()
                Unit
            } // else: nothing to migrate
        }

    /**
     * Any setCredentials error becomes UnknownError.
     */
    private suspend fun updateCredentials(accessToken: String, refreshToken: String?):
            Either<UseCaseError.UnknownError, UserCredentials> =
        credentials.setCredentials(UserCredentials(accessToken.toMaybe(), refreshToken.toMaybe()))
            .mapLeft { UseCaseError.UnknownError(it) }
}
