/*
 * Runs the two start-up credential migrations against in-memory credentials and session objects.
 * The first moves the tokens from the session into the credentials store and clears them from the
 * session. The second asks the token provider for new tokens only while the stored refresh token
 * is missing.
 */
package auth.domain

import app.auth.migration.AuthCredentialsMigrationImpl
import app.coroutines.CoroutineContexts
import app.guardians.credentials.Credentials
import app.guardians.credentials.UserCredentials
import app.network.auth.TokenProvider
import arrow.core.Either
import arrow.core.right
import auth.session.api.SessionReader
import auth.session.api.SessionUpdater
import auth.session.model.AuthState
import auth.session.model.UserSession
import core.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import usecase.error.UseCaseError

/**
 * The credentials migrations at start: tokens kept in the old session move to the credentials
 * store; an authenticated user without a refresh token asks the token provider for new tokens once.
 */
class AuthMigrationTest {
    private var session = UserSession(AuthState.AUTHENTICATED, token = "old-access".right(), refreshToken = "old-refresh".right())
    /**
     * The credentials store starts with neither token (Left).
     */
    private var stored = UserCredentials(Either.Left(Unit), Either.Left(Unit))
    private val credentials = object : Credentials {
        override suspend fun setCredentials(param: UserCredentials) = param.also { stored = it }.right()
        override suspend fun clearCredentials() = Unit.right()
        override suspend fun getCredentials() = stored.right()
    }
    private val reader = object : SessionReader {
        override suspend fun execute(params: Unit) = session.right()
    }
    private val updater = object : SessionUpdater {
        // Each update replaces the session, so the test can read what the migration wrote back.
        override suspend fun execute(params: UserSession) = params.also { session = it }.right()
    }

    @Test
    fun `tokens move from the session to the credentials store`() = runBlocking {
        assertEquals(Unit.right(), AuthCredentialsMigrationImpl(credentials, reader, updater)())
        assertEquals(UserCredentials("old-access".right(), "old-refresh".right()), stored)
        // The migration clears both tokens from the session after copying them.
        assertEquals(Either.Left(Unit), session.token)
        assertEquals(Either.Left(Unit), session.refreshToken)
    }

    @Test
    fun `an authenticated user without a refresh token gets new tokens once`() {
        // An access token with a missing refresh token is the case that calls for new tokens.
        stored = UserCredentials("old-access".right(), Either.Left(Unit))
        var requests = 0
        val tokens = object : TokenProvider {
            // getToken and refreshToken only fail, so requestNewToken is the only call that can
            // yield tokens, and the counter tracks just that call.
            override suspend fun getToken(): Result<Unit, String> = Result.Failure(Unit)
            override suspend fun refreshToken(url: String): Result<UseCaseError, String> = Result.Failure(UseCaseError.NotAuthorized)
            override suspend fun requestNewToken(): Result<UseCaseError, String> = Result.Success("new").also { requests++ }
        }
        // Unconfined contexts let the migration's work start on the test thread, so the counter
        // can be checked right after migrate.
        val contexts = object : CoroutineContexts {
            override val ioContext = Dispatchers.Unconfined
            override val uiContext = Dispatchers.Unconfined
            override val computeContext = Dispatchers.Unconfined
        }
        OneTimeAuthMigrationImpl(contexts, reader, tokens, credentials).migrate()
        assertEquals(1, requests)
        // With both tokens stored, the second migration makes no request and the count stays at 1.
        stored = UserCredentials("a".right(), "r".right())
        OneTimeAuthMigrationImpl(contexts, reader, tokens, credentials).migrate()
        assertEquals(1, requests)
    }
}
