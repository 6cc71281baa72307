package app.guardians.list

import app.guardians.list.manage.ManageGuardiansViewModel
import app.guardians.list.manage.ManageGuardiansViewState
import app.session.repository.SessionStore
import app.start.HomeBindings
import app.start.StartApp
import app.start.idleUntil
import app.invitations.ContactsUseCase
import app.di.modules5.RouterFactory
import app.guardians.domain.GetGuardiansFlow
import arrow.core.Either
import auth.session.model.AuthState
import auth.session.model.UserSession
import com.obromex.guardians.BuildConfig
import core.result.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.Backend
import stubs.backend.BackendClient
import stubs.backend.RestServer
import java.net.URI

/**
 * The manage guardians screen's view model as the home module (modules6) builds it, over the
 * backend replacement: Ann has Bob as her guardian and an open invitation to Cy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class)
class ManageGuardiansTest {
    private val backend = Backend()
    private val rest = RestServer(backend, URI(BuildConfig.BASE_URL).port).apply { start() }
    private val client = BackendClient(BuildConfig.BASE_URL.trimEnd('/'))
    private val ann = client.signIn("7700900001").token!!
    private val bob = client.signIn("7700900002").token!!
    private val annId = backend.check(ann).id

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()
    private val before = runBlocking { get<SessionStore>().loadSession() }.getOrNull()

    init {
        client.call("POST", "/v0/profile", bob, mapOf("name" to "Bob"))
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900003"), "name" to "Cy", "startForeverSharing" to false))
        runBlocking {
            get<SessionStore>().saveSession(UserSession(AuthState.AUTHENTICATED, Either.Right(ann), userId = Either.Right(annId),
                phoneNumber = Either.Right("7700900001")))
        }
        loadKoinModules(HomeBindings.signedIn)
        // Resending invitations (the contacts module, not in the build yet): unused here; the
        // guardians module's stored list in place of the start's status stream.
        loadKoinModules(module {
            factory { HomeBindings.inert<ContactsUseCase>() }
            factory<GetGuardiansFlow>(definition = RouterFactory)
        })
    }

    @After
    fun stop() {
        before?.let { runBlocking { get<SessionStore>().saveSession(it) } }
        rest.stop()
    }

    private fun ManageGuardiansViewModel.state() = stateHolder.stateFlowFor(ManageGuardiansViewState::class).value

    @Test
    fun `the accepted guardians and the pending invitations are listed under their own titles`() {
        val viewModel = get<ManageGuardiansViewModel>()
        viewModel.loadGuardians()
        idleUntil(10_000) { viewModel.state().guardiansSectionList is Result.Success }
        val sections = (viewModel.state().guardiansSectionList as Result.Success).value
        assertEquals(listOf("Your guardians" to listOf("Bob"), "Pending invitations" to listOf("Cy")),
            sections.map { it.title.getOrNull() to it.guardians.map { guardian -> guardian.name } })
    }
}
