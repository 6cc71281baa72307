/*
 * Runs a one-time fix-up that requests new tokens for signed-in users who have no stored refresh
 * token. migrate launches a job on a scope built from the UI context, loads the credentials and
 * session, decides whether to migrate, and only logs the outcome of the token request.
 */
package auth.domain

import app.coroutines.CoroutineContexts
import app.coroutines.startJob
import app.maybe.unitMaybe as empty
import app.maybe.toMaybe as toResult
import app.guardians.credentials.Credentials
import app.guardians.credentials.UserCredentials
import arrow.core.Either
import arrow.core.getOrElse
import kotlinx.coroutines.CoroutineScope
import app.guardians.mapping.logLocation
import app.network.auth.TokenProvider
import core.result.fold
import auth.session.api.SessionReader
import auth.session.model.UserSession as Session

class OneTimeAuthMigrationImpl(
    private val coroutineContextProvider: CoroutineContexts,
    private val getSession: SessionReader,
    private val requestAuthenticator: TokenProvider,
    private val credentials: Credentials,
): Migratable, CoroutineScope by CoroutineScope(coroutineContextProvider.uiContext){

    override fun migrate() {
        startJob {
            // Migrate only when the user is authenticated but no refresh token is stored;
            // in that case request new tokens.

            val userCredentials = credentials.getCredentials().fold({
                // A failed credentials load is treated as having no tokens, so the refresh token
                // counts as absent and migration can still run for an authenticated session.
                logLocation("OneTimeAuthMigration", "Error loading credentials: $it")
                UserCredentials(accessToken = empty(), refreshToken = empty())
            }, {
                it
            })

            val userSession = getSession.invoke(Unit).toResult()
            val isUserAuthenticated = checkAuthenticated(userSession)
            // A blank refresh token counts the same as a missing one.
            val isRefreshTokenPresent = userCredentials.refreshToken.map { !it.isBlank() }.getOrElse { false }

            logLocation("OneTimeAuthMigration", "isAuthenticated: $isUserAuthenticated, isRefreshTokenPresent: $isRefreshTokenPresent")

            val shouldMigrate = isUserAuthenticated && !isRefreshTokenPresent

            logLocation("OneTimeAuthMigration", "shouldMigrate: $shouldMigrate")

            if (shouldMigrate) {
                // The result is only logged; nothing is retried or stored here.
                requestAuthenticator.requestNewToken().fold({
                    logLocation("OneTimeAuthMigration", "Migration failed, error: $it")
                }, {
                    logLocation("OneTimeAuthMigration", "Migration success")
                })
            }
        }
    }

    /**
     * A failed session read counts as not authenticated, which blocks the migration.
     */
    private fun checkAuthenticated(session: Either<*, Session>): Boolean =
        session.map { it.isAuthenticated() }.getOrElse { false }
}
