package app.invitations

import app.contacts.local.ContactsLocalDataSource
import app.coroutines.CoroutineContexts
import app.coroutines.DefaultCoroutineContexts
import app.database.module.DatabaseModule
import app.guardians.presentation.model.PhoneNumber
import app.invitation.db.InvitationsLocalRepository
import app.invitation.request.InvitationActionRequest
import app.invitation.request.InvitationActionRequest.InvitationAction
import app.invitation.request.InviteRequest
import app.invitations.remote.InvitationsRemoteRepository
import app.invitations.remote.InvitationsService
import app.invitations.repository.InvitationsRepository
import app.network.auth.TokenProvider
import arrow.core.Either
import com.obromex.guardians.BuildConfig
import core.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.client.AuthApiClient
import network.di.NetworkModule
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import stubs.backend.BackendClient
import stubs.backend.RestServer
import usecase.error.UseCaseError

/**
 * The invitation use cases over the invitations repository (Room store and REST source), against
 * the backend replacement: Ann invites Bob, Bob fetches, sees and answers the invitation.
 */
@RunWith(RobolectricTestRunner::class)
class InvitationsDataTest {
    private val server = RestServer(Backend(), BuildConfig.BASE_URL.toHttpUrl().port)
    private val client = BackendClient("http://127.0.0.1:${server.start()}")
    private var token = client.signIn("7700900601").token!!

    private val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(module {
            single<CoroutineContexts> { DefaultCoroutineContexts }
            single<TokenProvider> {
                object : TokenProvider {
                    override suspend fun getToken(): Result<Unit, String> = Result.Success(token)
                    override suspend fun refreshToken(url: String): Result<UseCaseError, String> = Result.Failure(UseCaseError.NotAuthorized)
                    override suspend fun requestNewToken(): Result<UseCaseError, String> = Result.Failure(UseCaseError.NotAuthorized)
                }
            }
        }, NetworkModule.instance, DatabaseModule.databaseModule)
    }.koin

    private val invitations = InvitationsRepository(
        InvitationsLocalRepository(koin.get()),
        InvitationsRemoteRepository(koin.get<AuthApiClient>().get().create(InvitationsService::class.java))
    )

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    /** Ann invites Bob; Bob fetches the invitation, finds it pending and answers it with [action]. */
    private fun answer(action: InvitationAction) = runBlocking(Dispatchers.IO) {
        InviteContactImpl(invitations)(InviteRequest(PhoneNumber("7700900602", "+44"), "Bob"))
        token = client.signIn("7700900602").token!!
        LoadInvitationsImpl(invitations)(Unit)
        val received = (LoadReceivedInvitationsImpl(ContactsLocalDataSource(RuntimeEnvironment.getApplication()), invitations)(Unit) as Either.Right).value.single()
        assertEquals(Either.Right(true), IsInvitationsPendingImpl(invitations)(Unit))
        val answered = RespondToInvitationsImpl(invitations)(InvitationActionRequest(received, action, false))
        assertEquals(Either.Right(false), IsInvitationsPendingImpl(invitations)(Unit))
        (answered as Either.Right).value.status
    }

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
