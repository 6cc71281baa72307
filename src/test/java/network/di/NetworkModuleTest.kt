/*
 * Checks the app's Koin network module against a local MockWebServer. The PublicApiClient built
 * from the module must send the sign-in to the configured address and path, with the expected JSON
 * body. It must also decode the reply into AuthenticateRemoteResult.
 */
package network.di

import app.feature.auth.data.remote.AuthService
import com.bradanix.auth.data.remote.entities.AuthenticateRemoteRequest
import com.bradanix.auth.data.remote.entities.AuthenticateRemoteResult
import com.obromex.guardians.BuildConfig
import com.obromex.guardians.common.data.remote.entities.PhoneNumberRemote
import kotlinx.coroutines.runBlocking
import network.client.PublicApiClient
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {

    @Test
    fun `the public client posts to the configured address and decodes the reply with the generated adapter`() = runBlocking {
        val server = MockWebServer()
        // The server binds to the loopback address at BASE_URL's port, so the call below arrives
        // only if BASE_URL's host resolves to this address.
        server.start(InetAddress.getByName("127.0.0.1"), BuildConfig.BASE_URL.toHttpUrl().port)
        try {
            // The reply carries an extra field the result type lacks; the equality check below
            // passes only if the decoding skips unknown names rather than failing.
            server.enqueue(MockResponse().setBody("""{"userID":"u1","existing":true,"refreshToken":"r1","extra":1}"""))
            // A fresh koinApplication rather than the global context, so the module is built on
            // its own for this test.
            val client = koinApplication { modules(NetworkModule.instance) }.koin.get<PublicApiClient>()
            val result = client.get().create(AuthService::class.java)
                .authenticate(AuthenticateRemoteRequest(PhoneNumberRemote("5550123", "+1"), null))
            assertEquals(AuthenticateRemoteResult("u1", true, "r1"), result)
            val request = server.takeRequest()
            assertEquals("/v0/auth", request.path)
            // The sent body has no userVerificationInput key, so the null passed above is left out
            // rather than written as null.
            assertEquals(
                """{"phoneNumber":{"number":"5550123","countryCode":"+1"}}""",
                request.body.readUtf8()
            )
        } finally {
            server.shutdown()
        }
    }
}
