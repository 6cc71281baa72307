/*
 * Runs the invitation use cases against a local RestServer over a fresh Backend, through the app's
 * Retrofit InvitationsService and an in-memory Room database joined by InvitationsRepository. The
 * interceptor reads token on every request, so reassigning it switches the acting user from
 * inviter to invitee partway through. answer walks the whole exchange and returns the answered
 * invitation's status; each test then checks that status and Bob's guardian list on the backend.
 */
package app.invitations

import app.contacts.local.ContactsLocalDataSource
import androidx.room.Room
import com.bradanix.database.AppDatabase
import app.guardians.presentation.model.PhoneNumber
import app.invitation.db.InvitationsLocalRepository
import app.invitation.request.InvitationActionRequest
import app.invitation.request.InvitationActionRequest.InvitationAction
import app.invitation.request.InviteRequest
import app.invitations.remote.InvitationsRemoteRepository
import app.invitations.remote.InvitationsService
import app.invitations.repository.InvitationsRepository
import arrow.core.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import stubs.backend.BackendClient
import stubs.backend.RestServer

/**
 * The invitation use cases over the invitations repository (Room store and REST source), against
 * the backend replacement: Ann invites Bob, Bob fetches, sees and answers the invitation.
 */
@RunWith(RobolectricTestRunner::class)
class InvitationsDataTest {
    /**
     * Port 0 lets the server pick a free port, which start returns for the base URL.
     */
    private val server = RestServer(Backend(), 0)
    private val base = "http://127.0.0.1:${server.start()}"
    private val client = BackendClient(base)
    /**
     * A var, read by the interceptor on every request, so a reassignment applies to all later
     * calls.
     */
    private var token = client.signIn("7700900601").token!!

    // The app's InvitationsService on the signed-in user's token.
    private val service = Retrofit.Builder().baseUrl(base)
        .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("X-Auth-Token", "Bearer $token").build()) }.build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build().create(InvitationsService::class.java)

    // The Room store in memory.
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()

    /**
     * The use cases under test all take this repository, so invitations are stored locally and
     * sent remotely through the same object.
     */
    private val invitations = InvitationsRepository(InvitationsLocalRepository(database.getInvitationDao()), InvitationsRemoteRepository(service))

    @After
    fun stop() {
        // The database is closed and the server stopped after each test, since each instance
        // starts its own.
        database.close()
        server.stop()
    }

    /** Ann invites Bob; Bob fetches the invitation, finds it pending and answers it with [action]. */
    private fun answer(action: InvitationAction) = runBlocking(Dispatchers.IO) {
        // Sent while the token is still the 7700900601 user's, so that user is the inviter.
        val sent = InviteContactImpl(invitations)(InviteRequest(PhoneNumber("7700900602", "+44"), "Bob"))
        // From here on, every call acts as Bob.
        token = client.signIn("7700900602").token!!
        // sent.map { 1 } is Right(1) when the invite succeeded, so this asserts that Bob loads
        // exactly one invitation.
        assertEquals(sent.map { 1 }, LoadInvitationsImpl(invitations)(Unit).map { it.size })
        // The cast fails on a Left, and single fails unless exactly one invitation was received.
        val received = (LoadReceivedInvitationsImpl(ContactsLocalDataSource(RuntimeEnvironment.getApplication()), invitations)(Unit) as Either.Right).value.single()
        assertEquals(Either.Right(true), IsInvitationsPendingImpl(invitations)(Unit))
        val answered = RespondToInvitationsImpl(invitations)(InvitationActionRequest(received, action, false))
        // Once answered, the invitation is no longer pending.
        assertEquals(Either.Right(false), IsInvitationsPendingImpl(invitations)(Unit))
        (answered as Either.Right).value.status
    }

    /**
     * Uses the current token, so it lists Bob's guardians.
     */
    private fun bobsGuardians() = client.call("GET", "/v0/guardian", token).map["guardians"] as List<*>

    @Test
    fun `an accepted invitation makes Ann Bob's guardian`() {
        assertEquals(4, answer(InvitationAction.ACCEPT))
        assertEquals(1, bobsGuardians().size)
    }

    @Test
    fun `a rejected invitation leaves Bob without guardians`() {
        assertEquals(5, answer(InvitationAction.REJECT))
        assertEquals(0, bobsGuardians().size)
    }
}
