package stubs.backend

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The backend refuses an expired access token and accepts the one a refresh hands out. */
class TokenRefreshTest {
    private var now = 1_000_000L
    private val backend = Backend(clock = { now }, accessTtlMillis = 60_000)
    private val server = RestServer(backend, 0)
    private val client = BackendClient("http://127.0.0.1:${server.start()}")

    @After
    fun stop() = server.stop()

    @Test
    fun expiredTokenIsRefusedAndTheRefreshedOneWorks() {
        val signIn = client.signIn("7700900001")
        assertEquals(false, signIn.map["existing"])
        val token = signIn.token!!
        assertEquals(200, client.call("POST", "/v0/profile", token, mapOf("name" to "Ann")).code)
        assertEquals("Ann", client.call("GET", "/v0/profile", token).map["name"])

        now += 60_001
        assertEquals(401, client.call("GET", "/v0/profile", token).code)

        val refreshed = client.call("POST", "/v0/auth/refresh",
            body = mapOf("phoneNumber" to client.phone("7700900001"), "refreshToken" to signIn.map["refreshToken"]))
        assertEquals(200, refreshed.code)
        assertNotEquals(token, refreshed.token)
        assertEquals("Ann", client.call("GET", "/v0/profile", refreshed.token).map["name"])
        // A refresh token works once, and a second sign-in finds the saved profile.
        assertEquals(401, client.call("POST", "/v0/auth/refresh",
            body = mapOf("phoneNumber" to client.phone("7700900001"), "refreshToken" to signIn.map["refreshToken"])).code)
        assertEquals(true, client.signIn("7700900001").map["existing"])
    }
}
