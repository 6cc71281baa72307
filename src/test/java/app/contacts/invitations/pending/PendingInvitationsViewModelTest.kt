/*
 * Drives PendingInvitationsViewModel against an in-process Backend over real HTTP, with Retrofit,
 * an in-memory Room database and the real invitation use cases. The fields build one chain: a
 * RestServer on a free port, a BackendClient for sign-ins and checks, an OkHttp client that adds
 * the current token to every request, and repositories over that service and Room. The interceptor
 * reads the mutable token when each request is sent, so a test can switch the acting user between
 * calls. viewModel() wires in real use cases, except for the loader, which a test may pass in.
 */
package app.contacts.invitations.pending

import androidx.room.Room
import app.contacts.data.ContactsRepository
import app.contacts.domain.SetGuardiansCountImpl
import app.contacts.local.ContactsLocalDataSource
import app.contacts.state.PendingInvitationsViewState
import app.contacts.stub.StubContactRepository
import app.coroutines.DefaultCoroutineContexts
import app.error.handler.ImageLoader
import app.guardians.mapping.createEntryMap
import app.guardians.presentation.model.PhoneNumber
import app.invitation.db.InvitationsLocalRepository
import app.invitation.events.InvitationTracker
import app.invitation.request.InviteRequest
import app.invitations.InviteContactImpl
import app.invitations.LoadReceivedInvitationsImpl
import app.invitations.LoadReceivedInvitations
import app.invitations.LoadInvitationsImpl
import app.guardians.presentation.model.Invitation
import arrow.core.Either
import usecase.error.UseCaseError
import app.invitations.RespondToInvitationsImpl
import app.invitations.remote.InvitationsRemoteRepository
import app.invitations.remote.InvitationsService
import app.invitations.repository.InvitationsRepository
import auth.session.api.SessionEvent
import auth.session.api.SessionEventSource
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import com.bradanix.database.AppDatabase
import com.squareup.moshi.Moshi
import galratra.PhoneParserImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.Backend
import stubs.backend.BackendClient
import stubs.backend.RestServer

/**
 * The onboarding's pending invitations screen's view model against the backend replacement: Ann
 * invites Bob, Bob accepts all his invitations; a load that fails stops the loading.
 */
@RunWith(RobolectricTestRunner::class)
class PendingInvitationsViewModelTest {
    /**
     * Port 0 lets start() pick a free port, which the next line puts into the base URL; JUnit
     * builds a fresh instance per test, so each test gets its own server.
     */
    private val server = RestServer(Backend(), 0)
    private val base = "http://127.0.0.1:${server.start()}"
    private val client = BackendClient(base)
    /**
     * A var because a test signs in again as another user; the !! throws if a sign-in returns no
     * token, which fails the test at construction.
     */
    private var token = client.signIn("7700900601").token!!

    private val service = Retrofit.Builder().baseUrl(base)
        .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("X-Auth-Token", "Bearer $token").build()) }.build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build().create(InvitationsService::class.java)
    /**
     * The in-memory database lives only until stop() closes it, so no invitations carry over
     * between tests.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    /**
     * This one repository is shared by every use case below, so they all see the same Room rows
     * and the same remote service.
     */
    private val invitations = InvitationsRepository(InvitationsLocalRepository(database.getInvitationDao()), InvitationsRemoteRepository(service))
    private val contacts = ContactsRepository(ContactsLocalDataSource(RuntimeEnvironment.getApplication()), StubContactRepository())

    /**
     * The default builds the real loader over contacts and invitations; the failure test passes
     * its own loader instead.
     */
    private fun viewModel(load: LoadReceivedInvitations = LoadReceivedInvitationsImpl(contacts, invitations)) = PendingInvitationsViewModel(
        DefaultCoroutineContexts, ImageLoader(),
        object : SessionEventSource { override fun events(): Flow<SessionEvent> = emptyFlow() },
        createEntryMap(PendingInvitationsViewState::class to MutableStateFlow(PendingInvitationsViewState())),
        load, RespondToInvitationsImpl(invitations), SetGuardiansCountImpl(contacts),
        stand<InvitationTracker>(), PhoneParserImpl(), stand<RemoteConfigSource>()
    )

    /**
     * Reads the current value of the flow registered in createEntryMap under
     * PendingInvitationsViewState.
     */
    private fun PendingInvitationsViewModel.state() = stateHolder.stateFlowFor(PendingInvitationsViewState::class).value

    @After
    fun stop() {
        database.close()
        // runCatching keeps an exception from server.stop() from failing teardown once the
        // database is closed.
        runCatching { server.stop() }
    }

    @Test
    fun `accepting all of Bob's invitations makes Ann his guardian`() = runBlocking(Dispatchers.IO) {
        // Runs as Ann, whose token was taken at construction, and creates one invitation to Bob's
        // number.
        InviteContactImpl(invitations)(InviteRequest(PhoneNumber("7700900602", "+44"), "Bob"))
        // From here on every Retrofit call carries Bob's token.
        token = client.signIn("7700900602").token!!
        // The start fetches the invitations before this screen opens.
        LoadInvitationsImpl(invitations)(Unit)
        val viewModel = viewModel()
        viewModel.checkPendingInvitations()
        // Exactly one invitation is expected, the one Ann sent on the line above.
        assertEquals(1, viewModel.state().invitations?.size)
        viewModel.onAcceptAllClick(this, true)
        // Asks the backend directly, as Bob, and expects exactly one guardian after the accept.
        assertEquals(1, (client.call("GET", "/v0/guardian", token).map["guardians"] as List<*>).size)
    }

    @Test
    fun `a failed load stops the loading`() = runBlocking(Dispatchers.IO) {
        val viewModel = viewModel(object : LoadReceivedInvitations {
            // Returns Left(UseCaseError.Unknown) at once, without touching the network or Room.
            override suspend fun execute(params: Unit): Either<UseCaseError, List<Invitation>> = Either.Left(UseCaseError.Unknown)
        })
        viewModel.checkPendingInvitations()
        // After the failed load, isLoading must be false.
        assertFalse(viewModel.state().isLoading)
    }

    /** An interface's stand-in whose calls do nothing. */
    private inline fun <reified T> stand(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
