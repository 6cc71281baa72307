/*
 * Runs the guardian send stream over one Backend that is served by a REST server and by a gRPC
 * server, both on free ports, through a plaintext OkHttp gRPC channel. credentials() binds a fixed
 * token, so a gRPC client always acts as one user: the stream runs as Ann, and bobsStatusOfAnn
 * reads one status snapshot as Bob. The test links the two users over REST, grants permissions and
 * loads the factory bindings into the Koin that GuardiansApp started. It then drives the stream
 * and waits on the statuses it has collected before reading Bob's view. stop() tears down the
 * channel, both servers, LocationHost and Koin.
 */
package app.guardian.stream

import android.Manifest
import app.client.auth.AuthCallCredentials
import app.client.channel.ChannelProvider
import app.di.factories.LocationSyncFactory
import app.di.factories.PresenceUseCaseFactory
import app.di.factories.SafetyGatewayFactory
import app.di.factories.SharingDataFactory
import app.di.factories.SharingUseCaseFactory
import app.di.factories.StatusHandlerFactory
import app.network.auth.TokenProvider
import app.network.telephony.di.TelephonyModule
import app.phone.di.PhoneModule
import app.presence.MotionSource
import app.ringer.di.RingerModule
import app.safety.domain.PowerSaveModeNotifiedUseCase
import app.safety.domain.SafetyStateUseCase
import app.safety.domain.SharingActiveUseCase
import app.sharing.GuardiansStatusServiceImpl
import app.sharing.LocationAndPresenceSharingServiceImpl
import app.sharing.LocationSharingService2
import com.obromex.guardians.GuardiansApp
import app.start.idleUntil
import app.start.systemGrants
import com.bradanix.api.sharing.v1.model.GuardiansStatus
import com.bradanix.api.sharing.v1.model.Status
import core.result.Result
import grpc.retry.OnNext
import host.playservices.LocationHost
import io.grpc.ManagedChannel
import io.grpc.okhttp.OkHttpChannelBuilder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import safety.remoteconfig.DownloadService
import stubs.backend.Backend
import stubs.backend.BackendClient
import stubs.backend.GrpcServer
import stubs.backend.RestServer
import usecase.error.UseCaseError

/**
 * The guardian send stream as the safety module builds it (SharingDataFactory, with the presence
 * aggregator, the location monitor over the host's fused provider and the app's gRPC client) on
 * the backend replacement: Ann shares with Bob, her stream starts, the device gets a fix, and
 * Bob's status of Ann shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class GuardianSendStreamTest {
    private val backend = Backend()
    private val rest = RestServer(backend, 0)
    private val grpc = GrpcServer(backend, 0)
    private val client = BackendClient("http://127.0.0.1:${rest.start()}")
    /**
     * start() returns the port the gRPC server chose, and usePlaintext connects without TLS.
     */
    private val channel: ManagedChannel = OkHttpChannelBuilder.forAddress("127.0.0.1", grpc.start()).usePlaintext().build()
    /**
     * Every gRPC client built here shares this one channel, so shutting it down in stop() ends all
     * their calls.
     */
    private val channels = object : ChannelProvider { override fun getChannel() = channel }
    private val ann = client.signIn("7700900001").token!!
    private val bob = client.signIn("7700900002").token!!
    /**
     * check resolves Ann's token to her user id, the key of her entry in Bob's statuses map.
     */
    private val annId = backend.check(ann).id

    @After
    fun stop() { channel.shutdownNow(); grpc.stop(); rest.stop(); LocationHost.reset(); stopKoin() }

    private fun credentials(token: String) = AuthCallCredentials(object : TokenProvider {
        override suspend fun getToken(): Result<Unit, String> = Result.Success(token)
        // All three methods return the same token, so a refresh never switches the call to another
        // user.
        override suspend fun refreshToken(url: String): Result<UseCaseError, String> = Result.Success(token)
        override suspend fun requestNewToken(): Result<UseCaseError, String> = Result.Success(token)
    })

    private fun bobsStatusOfAnn(): Status = runBlocking {
        @Suppress("UNCHECKED_CAST")
        (GuardiansStatusServiceImpl(channels, credentials(bob)).observeStatus(0).first() as OnNext<GuardiansStatus>)
            .value.statusesMap.getValue(annId)
    }

    @Test
    fun `a fix while the stream runs reaches the guardian's status`() {
        // Ann invites Bob, Bob accepts, and Ann turns on sharing with everyone, all before the
        // stream is built.
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        backend.setSharingAll(backend.user(annId), true)
        val app = RuntimeEnvironment.getApplication()
        // Grants the location and phone-state permissions before any monitor built below checks
        // them.
        systemGrants(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.READ_PHONE_STATE)
        // Adds these bindings to the running Koin; the factories receive the scope and the
        // parameters of each lookup.
        loadKoinModules(module {
            includes(RingerModule.koinModule, PhoneModule.koinModule, TelephonyModule.module)
            single<LocationSharingService2> { LocationAndPresenceSharingServiceImpl(channels, credentials(ann)) }
            factory<SharingActiveUseCase> { SharingUseCaseFactory(this, it) }
            factory<PowerSaveModeNotifiedUseCase> { PresenceUseCaseFactory(this, it) }
            single<MotionSource> { LocationSyncFactory(this, it) }
            single<DownloadService> { SafetyGatewayFactory(this, it) }
            factory<SafetyStateUseCase> { StatusHandlerFactory(this, it) }
            single<GuardianSendStream> { SharingDataFactory(this, it) }
        })
        // Resolves the single stream, built by SharingDataFactory over the bindings above.
        val stream = GlobalContext.get().get<GuardianSendStream>()
        val statuses = mutableListOf<SendStatus>()
        // Collects on MainScope, so new statuses are recorded only while idleUntil runs the main
        // looper.
        stream.stateFlow().onEach { statuses += it }.launchIn(MainScope())

        stream.restartMonitoring()
        // The waits fix the order: the fix is delivered only after Inactive has been seen, and
        // Bob's status is read only after Stopped has been seen, each within 10_000.
        idleUntil(10_000) { SendStatus.Inactive in statuses }
        LocationHost.deliver(app, LocationHost.fix(51.5, -0.12, 8f))
        idleUntil(10_000) { SendStatus.Stopped in statuses }

        val status = bobsStatusOfAnn()
        assertEquals(Status.LocationStatus.ACTIVE, status.locationStatus)
        // The coordinates must be those of the fix delivered above.
        assertEquals(51.5 to -0.12, status.location.location.let { it.latitude to it.longitude })
        assertEquals(true, status.online)
        stream.stop()
    }
}

