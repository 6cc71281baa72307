/*
 * Starts a backend server for each test and signs users in through BackendClient to get access
 * tokens. It then calls the app's Retrofit interfaces with those tokens, so one user's writes are
 * checked through another user's reads.
 */
package stubs.backend

import app.actions.remote.ActionsService
import app.volunteers.remote.VolunteerApi
import com.obromex.guardians.volunteers.common.data.entities.VolunteerEnrollmentRemote
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The app's VolunteerApi and ActionsService against the backend, read by the generated adapters. */
class VolunteersAndActionsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh Backend and server; the
     * value start() returns becomes the port of the base URL.
     */
    private val server = RestServer(Backend(), 0)
    private val base = "http://127.0.0.1:${server.start()}"
    private val client = BackendClient(base)

    /**
     * Every request of the built proxy carries "X-Auth-Token: Bearer <token>", the same header
     * BackendClient sends and reads.
     */
    private inline fun <reified T> service(token: String): T = Retrofit.Builder().baseUrl(base)
        .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("X-Auth-Token", "Bearer $token").build()) }.build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build().create(T::class.java)

    @After
    fun stop() = server.stop()

    @Test
    fun `an opt-in is read back and counted for another user`() = runBlocking {
        val ann = service<VolunteerApi>(client.signIn("7700900401").token!!)
        ann.postOptIn(VolunteerEnrollmentRemote(true))
        assertEquals(VolunteerEnrollmentRemote(true), ann.getOptIn())
        // One opt-in by the first user must show as a count of 1 to a second, separately signed-in
        // user.
        assertEquals(1, service<VolunteerApi>(client.signIn("7700900402").token!!).getVolunteersCount().count)
    }

    @Test
    fun `an invitation shows in the invited user's actions`() = runBlocking {
        val ann = client.signIn("7700900403")
        val bob = service<ActionsService>(client.signIn("7700900404").token!!)
        client.call("POST", "/v0/invitation", ann.token, mapOf("phoneNumber" to client.phone("7700900404"), "name" to "Bob", "startForeverSharing" to false))
        // single() fails unless exactly one action comes back.
        val action = bob.fetchActions(10, null).single()
        // The action must name the inviter by the "userID" of her sign-in reply, with action value
        // 1.
        assertEquals(ann.map["userID"] to 1, action.userId to action.action)
    }
}
