/*
 * Authenticates a verified phone number through AuthenticateUserImpl, with the auth service
 * reaching a local REST server through Retrofit. Every other collaborator is a reflection proxy
 * with a fixed answer, and credentials live in memory. The test checks the returned session's
 * state and user id, and that both issued tokens were stored.
 */
package auth.domain

import app.analytics.auth.AuthAnalytics
import app.auth.data.AuthRepository
import app.auth.data.remote.AuthService
import app.auth.verify.UserVerification
import app.auth.verify.model.VerificationType
import app.auth.verify.model.VerifiedInfo
import app.auth.verify2.SaveVerifiedInfo
import app.auth.verify2.SmsRetriever
import app.coroutines.DefaultCoroutineContexts
import app.guardians.credentials.Credentials
import app.guardians.credentials.UserCredentials
import app.guardians.presentation.model.PhoneNumber
import arrow.core.Either
import arrow.core.Some
import arrow.core.right
import auth.session.api.SessionUpdater
import auth.session.model.AuthState
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import com.squareup.moshi.Moshi
import galratra.PhoneParserImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.Backend
import stubs.backend.RestServer
import java.lang.reflect.Proxy

/**
 * Authenticating a verified number with the backend replacement through AuthenticateUserImpl: a
 * new user's session is stored as missing its profile, with the tokens the backend issued.
 */
@RunWith(RobolectricTestRunner::class)
class AuthenticateUserTest {
    /**
     * Port 0 lets the server pick a free port. start returns that port, which builds the base
     * address.
     */
    private val server = RestServer(Backend(), 0)
    private val base = "http://127.0.0.1:${server.start()}"

    /**
     * Proxies the interface T and passes each call's method name and arguments to answer.
     */
    private inline fun <reified T> stand(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    private var stored: UserCredentials? = null
    private val credentials = object : Credentials {
        override suspend fun setCredentials(param: UserCredentials) = param.also { stored = it }.right()
        override suspend fun clearCredentials() = Unit.right().also { stored = null }
        // The force unwrap throws if nothing was stored yet.
        override suspend fun getCredentials() = stored!!.right()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun `a verified new number gets a session that asks for a profile`() = runBlocking {
        // The Moshi converter reads and writes the JSON bodies of the auth service calls.
        val authService = Retrofit.Builder().baseUrl(base).addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build().create(AuthService::class.java)
        val authenticate = AuthenticateUserImpl(
            AuthRepository(authService, DefaultCoroutineContexts),
            PhoneParserImpl(),
            stand<SaveVerifiedInfo> { _, args -> Either.Right(args!![0]) },
            stand<SessionUpdater> { _, args -> Either.Right(args!![0]) },
            stand { _, _ -> null },
            UserVerification(
                RuntimeEnvironment.getApplication(), stand<AuthAnalytics> { _, _ -> null }, stand<app.auth.verify.AuthService> { _, _ -> null },
                stand<RemoteConfigSource> { _, _ -> Either.Left(IllegalStateException("no value")) }, stand<SmsRetriever> { _, _ -> null },
            ),
            credentials,
        )
        // A verified number with its verification token and type, as a finished verification hands
        // them on.
        val verified = VerifiedInfo(
            token = Some("sdk-token"), number = Some(PhoneNumber("7700900123", "GB")),
            verificationType = Some(VerificationType.NON_TC_USER_VERIFICATION),
        )
        // The cast fails the test with ClassCastException if authentication returns a Left.
        val session = (authenticate(AuthenticateUserParams(verified.number, verified)) as Either.Right).value
        // A new number has no profile yet, so the session is marked as missing info.
        assertEquals(AuthState.AUTHENTICATED_MISSING_INFO, session.state)
        assertTrue(session.userId.isRight())
        assertTrue(stored!!.accessToken.isRight() && stored!!.refreshToken.isRight())
    }
}
