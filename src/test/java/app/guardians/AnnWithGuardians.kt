package app.guardians

import app.session.repository.SessionStore
import app.client.channel.ChannelProvider
import app.start.storeSignIn
import com.bradanix.home.presentation.views.endHome
import com.obromex.guardians.BuildConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.core.context.GlobalContext
import stubs.backend.Backend
import stubs.backend.BackendClient
import stubs.backend.RestServer
import java.net.URI

/**
 * The guardians tests' fixture, over the backend replacement (REST): Ann is signed in (her session,
 * tokens and user stored as a sign-in leaves them), Bob is her guardian and Cy has her invitation.
 */
abstract class AnnWithGuardians {
    protected val backend = Backend()
    protected val rest = RestServer(backend, URI(BuildConfig.BASE_URL).port).apply { start() }
    protected val client = BackendClient(BuildConfig.BASE_URL.trimEnd('/'))
    private val annSignIn = client.signIn("7700900001")
    protected val ann = annSignIn.token!!
    protected val bob = client.signIn("7700900002").token!!
    protected val annId = backend.check(ann).id

    protected inline fun <reified T : Any> get(): T = GlobalContext.get().get()
    private val before = runBlocking { get<SessionStore>().loadSession() }.getOrNull()

    init {
        client.call("POST", "/v0/profile", ann, mapOf("name" to "Ann"))
        client.call("POST", "/v0/profile", bob, mapOf("name" to "Bob"))
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900003"), "name" to "Cy", "startForeverSharing" to false))
        storeSignIn(annSignIn, annId, "7700900001")
    }

    @After
    fun stop() {
        endHome()
        before?.let { runBlocking { get<SessionStore>().saveSession(it) } }
        // A test that opens home leaves its gRPC streams retrying with Ann's token: as in SignedInHome,
        // they end here, or they reach the next test's backend and the failed refresh ends its session.
        get<ChannelProvider>().getChannel().shutdownNow()
        rest.stop()
    }
}
