/*
 * Drives a token refresh through the app's own network classes against a local REST server whose
 * clock the test moves. The OkHttp client adds the bearer header. On a 401 its authenticator asks
 * RequestAuthenticatorImpl, which reaches the refresh service over the main looper. That service
 * resolves RefreshTokenUseCase and the other collaborators from the Koin context that startService
 * fills. Credentials are kept in memory, and a counter records how many times the session was
 * ended.
 */
package auth.domain

import android.app.Application
import android.content.Context
import android.os.Looper
import app.analytics.auth.AuthAnalytics
import app.auth.data.AuthRepository
import app.auth.data.remote.AuthService
import app.coroutines.CoroutineContexts
import app.coroutines.DefaultCoroutineContexts
import app.guardians.credentials.Credentials
import app.guardians.credentials.UserCredentials
import app.locale.LocaleStore
import app.network.auth.AuthHeaderInterceptorImpl
import app.network.auth.BearerHeaderApplier
import app.network.auth.RefreshTokenAuthenticator
import app.session.SessionRepositoryContract
import arrow.core.Either
import arrow.core.right
import auth.session.api.SessionReader
import auth.session.model.AuthState
import auth.session.model.UserSession
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.Backend
import stubs.backend.BackendClient
import stubs.backend.RestServer
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import usecase.error.ErrorType

/**
 * The token service through the app's own classes: a request whose access token expired gets a
 * 401, RefreshTokenAuthenticator asks RequestAuthenticatorImpl, which messages the bound
 * RefreshTokenService; the service refreshes with the backend replacement, stores the credentials
 * and the request is retried once. A refused refresh ends the session.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshServiceTest {
    /**
     * The backend reads this clock, so moving now expires tokens without waiting.
     */
    private var now = 1_000_000L
    /**
     * Access tokens live 60,000 ms on the backend clock.
     */
    private val backend = Backend(clock = { now }, accessTtlMillis = 60_000)
    private val server = RestServer(backend, 0)
    private val base = "http://127.0.0.1:${server.start()}"
    private val signIn = BackendClient(base).signIn("7700900001")

    /** Credentials in memory, as the app's encrypted store keeps them. */
    private var stored = UserCredentials(signIn.token!!.right(), (signIn.map["refreshToken"] as String).right())
    private val credentials = object : Credentials {
        override suspend fun setCredentials(param: UserCredentials) = param.also { stored = it }.right()
        // Clearing leaves both tokens missing (Left), not null.
        override suspend fun clearCredentials() = Unit.right().also { stored = UserCredentials(Either.Left(Unit), Either.Left(Unit)) }
        override suspend fun getCredentials() = stored.right()
    }
    /**
     * Counts SessionRepositoryContract calls, which is how ending the session shows up here.
     */
    private var sessionsEnded = 0
    private val contexts: CoroutineContexts = DefaultCoroutineContexts

    private inline fun <reified T> stand(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    /**
     * Must run before the first request: the refresh service resolves its collaborators from this
     * Koin context.
     */
    private fun startService() {
        val authService = Retrofit.Builder().baseUrl(base).addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build().create(AuthService::class.java)
        val session = UserSession(AuthState.AUTHENTICATED, phoneNumber = "7700900001".right(), countryCode = "+44".right())
        startKoin {
            modules(module {
                single { contexts }
                // wrapContext answers with the context it was given. Every other call returns
                // null.
                single<LocaleStore> { stand { name, args -> if (name == "wrapContext") args!![0] else null } }
                single<AuthAnalytics> { stand { _, _ -> null } }
                single<SessionRepositoryContract> {
                    object : SessionRepositoryContract {
                        override suspend fun execute(params: Unit): Either<ErrorType, Unit> = Unit.right().also { sessionsEnded++ }
                    }
                }
                single {
                    RefreshTokenUseCase(AuthRepository(authService, contexts), object : SessionReader {
                        override suspend fun execute(params: Unit) = session.right()
                    }, credentials)
                }
            })
        }
    }

    /**
     * The interceptor puts the stored access token on each request, and the authenticator takes
     * over when a request comes back 401.
     */
    private fun client(context: Context): OkHttpClient {
        val tokens = RequestAuthenticatorImpl(context, contexts, credentials)
        return OkHttpClient.Builder()
            .addInterceptor(AuthHeaderInterceptorImpl(tokens, BearerHeaderApplier()))
            .authenticator(RefreshTokenAuthenticator(contexts, tokens, BearerHeaderApplier())).build()
    }

    /** Runs the call off the main thread while the main looper (the service's and messengers' handlers) runs. */
    private fun getProfile(client: OkHttpClient): Int {
        // The call runs off the main thread because refreshing needs the main looper, which this
        // thread keeps idling meanwhile.
        val call = Executors.newSingleThreadExecutor().submit<Int> {
            client.newCall(Request.Builder().url("$base/v0/profile").build()).execute().use { it.code }
        }
        // Without idling the main looper, messages to the service would never be handled and the
        // call would not finish. The loop ends only when the call does.
        while (!call.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return call.get(1, TimeUnit.SECONDS)
    }

    @After
    fun stop() {
        // startKoin runs in each test, so the context is stopped here before the next start.
        stopKoin()
        server.stop()
    }

    @Test
    fun `an expired token is refreshed once and the request retried`() {
        startService()
        val client = client(RuntimeEnvironment.getApplication())
        // Creates the profile while the first token is still valid, so a later GET of the profile
        // can return 200.
        BackendClient(base).call("POST", "/v0/profile", signIn.token, mapOf("name" to "Ann"))
        val first = stored
        // One millisecond past the 60,000 ms lifetime, so the stored access token has expired.
        now += 60_001

        assertEquals(200, getProfile(client))
        // The refresh replaced both tokens.
        assertNotEquals(first.accessToken, stored.accessToken)
        assertNotEquals(first.refreshToken, stored.refreshToken)
        // The refreshed token now works at once: no second refresh.
        val second = stored
        assertEquals(200, getProfile(client))
        // No second refresh happened: the stored credentials are unchanged.
        assertEquals(second, stored)
        assertEquals(0, sessionsEnded)
    }

    @Test
    fun `a refused refresh ends the session`() {
        startService()
        val client = client(RuntimeEnvironment.getApplication())
        // A refresh token the backend will refuse.
        stored = stored.copy(refreshToken = "revoked".right())
        now += 60_001

        // When the refresh is refused, the original 401 reaches the caller.
        assertEquals(401, getProfile(client))
        assertEquals(1, sessionsEnded)
        // Ending the session also sends the session-event broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication() as Application).broadcastIntents
            .any { it.action == "com.obromex.guardians.user.session.actions.SESSION_EVENT" })
    }
}
