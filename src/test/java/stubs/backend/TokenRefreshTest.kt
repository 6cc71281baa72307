/*
 * Uses a Backend whose clock is the test's own now variable, with a 60-second access-token life,
 * so the test reaches expiry by moving now rather than by waiting. The Retrofit client saves the
 * X-Auth-Token header of each response into accessToken, and BackendClient then uses that token
 * for profile calls.
 */
package stubs.backend

import app.feature.auth.data.remote.AuthService
import com.bradanix.auth.data.remote.entities.AuthenticateRemoteRequest
import com.bradanix.auth.data.remote.entities.RefreshTokenRemoteRequest
import com.bradanix.auth.data.remote.entities.UserVerificationInfoRemote
import com.obromex.guardians.common.data.remote.entities.PhoneNumberRemote
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Through the app's AuthService and generated adapters: the backend refuses an expired access
 * token and accepts the one a refresh hands out (in the X-Auth-Token response header).
 */
class TokenRefreshTest {
    /**
     * An arbitrary start instant; only the step added to it later matters.
     */
    private var now = 1_000_000L
    private val backend = Backend(clock = { now }, accessTtlMillis = 60_000)
    private val server = RestServer(backend, 0)
    private val base = "http://127.0.0.1:${server.start()}"
    private val client = BackendClient(base)
    private var accessToken: String? = null
    /**
     * The interceptor overwrites accessToken on each response carrying the header, so after
     * refreshToken it holds the new token; a response without the header leaves it unchanged.
     */
    private val auth = Retrofit.Builder().baseUrl(base)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request()).also { r -> r.header("X-Auth-Token")?.let { accessToken = it.removePrefix("Bearer ") } }
        }.build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build().create(AuthService::class.java)
    private val phone = PhoneNumberRemote("7700900001", "+44")

    @After
    fun stop() = server.stop()

    @Test
    fun expiredTokenIsRefusedAndTheRefreshedOneWorks() = runBlocking {
        // The first sign-in of this number reports existing as false.
        val signIn = auth.authenticate(AuthenticateRemoteRequest(phone, UserVerificationInfoRemote(firebaseToken = "verified")))
        assertEquals(false, signIn.existing)
        val token = accessToken!!
        assertEquals(200, client.call("POST", "/v0/profile", token, mapOf("name" to "Ann")).code)
        assertEquals("Ann", client.call("GET", "/v0/profile", token).map["name"])

        // 60,001 ms is 1 ms past the 60,000 ms life, so the token issued at 1,000,000 is expired
        // at 1,060,001.
        now += 60_001
        assertEquals(401, client.call("GET", "/v0/profile", token).code)

        val refreshed = auth.refreshToken(RefreshTokenRemoteRequest(phone, signIn.refreshToken!!))
        assertNotEquals(token, accessToken)
        assertEquals("Ann", client.call("GET", "/v0/profile", accessToken).map["name"])
        // A refresh token works once, and a second sign-in finds the saved profile.
        val reused = runCatching { auth.refreshToken(RefreshTokenRemoteRequest(phone, signIn.refreshToken!!)) }
        // Retrofit's suspend call throws HttpException for the 401, and runCatching holds it.
        assertEquals(401, (reused.exceptionOrNull() as HttpException).code())
        assertNotEquals(signIn.refreshToken, refreshed.refreshToken)
        // This sign-in fills the token field of UserVerificationInfoRemote instead of
        // firebaseToken, and the backend still accepts it.
        assertEquals(true, auth.authenticate(AuthenticateRemoteRequest(phone, UserVerificationInfoRemote(token = "verified"))).existing)
    }
}
