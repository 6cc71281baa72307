/*
 * Runs the app's gRPC sharing clients against one in-process backend served over both REST and
 * gRPC. The REST client sets up two users and an accepted invitation, then the gRPC services under
 * test change and read the inviter's location status. Each step checks the status the invitee
 * sees, from INACTIVE to PENDING to ACTIVE and back to INACTIVE, so the order of calls inside the
 * test matters.
 */
package app.sharing

import api.sharing.grpc.LocationSharingGrpc
import app.client.auth.AuthCallCredentials
import app.client.channel.ChannelProvider
import app.network.auth.TokenProvider
import arrow.core.Either
import com.bradanix.api.sharing.v1.model.GuardiansStatus
import com.bradanix.api.sharing.v1.model.Location
import com.bradanix.api.sharing.v1.model.LocationAndPresenceInfo
import com.bradanix.api.sharing.v1.model.Status
import core.result.Result
import grpc.retry.OnNext
import io.grpc.ManagedChannel
import io.grpc.okhttp.OkHttpChannelBuilder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.backend.Backend
import stubs.backend.BackendClient
import stubs.backend.GrpcServer
import stubs.backend.RestServer
import usecase.error.UseCaseError

/**
 * The app's sharing clients against the backend replacement on free ports: Ann starts sharing with
 * all through [SharingManagerServiceImpl], and Bob's [GuardiansStatusServiceImpl] shows it.
 */
class SharingServicesTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own empty backend and its
     * own servers; what REST creates here is what gRPC reads.
     */
    private val backend = Backend()
    /**
     * Port 0 lets the system pick a free port; start() returns the port actually bound, which the
     * client URL and the channel below use.
     */
    private val rest = RestServer(backend, 0)
    private val grpc = GrpcServer(backend, 0)
    private val client = BackendClient("http://127.0.0.1:${rest.start()}")
    /**
     * Plaintext because the gRPC server here listens without TLS; every service in the test shares
     * this channel.
     */
    private val channel: ManagedChannel = OkHttpChannelBuilder.forAddress("127.0.0.1", grpc.start()).usePlaintext().build()
    private val channels = object : ChannelProvider { override fun getChannel() = channel }

    /**
     * Runs after every test, failing ones included, so both ports are released; the channel is
     * closed before the server stops.
     */
    @After
    fun stop() { channel.shutdownNow(); grpc.stop(); rest.stop() }

    /**
     * Every token method answers the same fixed token, so calls authenticate as the user who got
     * it at sign-in, and an unknown token reaches the server unchanged.
     */
    private fun credentials(token: String) = AuthCallCredentials(object : TokenProvider {
        override suspend fun getToken(): Result<Unit, String> = Result.Success(token)
        override suspend fun refreshToken(url: String): Result<UseCaseError, String> = Result.Success(token)
        override suspend fun requestNewToken(): Result<UseCaseError, String> = Result.Success(token)
    })

    /**
     * Opens the status stream, keeps only its first message and ends the collection; a first reply
     * that is not OnNext fails the cast, and an absent user id throws from getValue.
     */
    private fun statusOf(token: String, userId: String): Status = runBlocking {
        val reply = GuardiansStatusServiceImpl(channels, credentials(token)).observeStatus(0).first()
        @Suppress("UNCHECKED_CAST")
        (reply as OnNext<GuardiansStatus>).value.statusesMap.getValue(userId)
    }

    @Test
    fun sharingStartedByOneUserIsTheGuardiansStatus() = runBlocking {
        val ann = client.signIn("7700900001").token!!
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        val bob = client.signIn("7700900002").token!!
        // The invitee's received list holds exactly one invitation here, and its userID is the
        // inviter's id.
        val annId = (client.call("GET", "/v0/invitation/receiver", bob).map["invitations"] as List<Map<*, *>>).single()["userID"] as String
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        // Accepting the invitation alone does not start sharing, so the inviter reads as INACTIVE.
        assertEquals(Status.LocationStatus.INACTIVE, statusOf(bob, annId).locationStatus)

        // refreshAllUsers is the start of sharing with all.
        val started = SharingManagerServiceImpl(channels, credentials(ann)).refreshAllUsers()
        // Right is success; the single relation is the accepted invitation.
        assertEquals(SharingStatus.DIRECT_SHARING, (started as Either.Right).value.usersRelation.single().relation)
        // Sharing started but no location sent yet reads as PENDING.
        assertEquals(Status.LocationStatus.PENDING, statusOf(bob, annId).locationStatus)

        // LocationAndPresenceSharingServiceImpl waits for trackEvent: the fix goes through the plain stub.
        LocationSharingGrpc.newBlockingStub(channel).withCallCredentials(credentials(ann)).sendLocationAndPresenceInfo(
            LocationAndPresenceInfo.newBuilder().setForeground(true)
                .setLocation(Location.newBuilder().setLatitude(51.5).setLongitude(-0.12).setAccuracy(8.0)).build())
        val shared = statusOf(bob, annId)
        assertEquals(Status.LocationStatus.ACTIVE, shared.locationStatus)
        // Delta 0.0: the latitude must come back exactly as sent.
        assertEquals(51.5, shared.location.location.latitude, 0.0)

        // Right(Unit) carries no data, so only success is checked.
        assertEquals(Either.Right(Unit), RefreshLocationServiceImpl(channels, credentials(bob)).getStatusFor(annId))
        // A refused token is the app's NotAuthorized: the gRPC status goes to ApiResult first.
        assertEquals(Either.Left(UseCaseError.NotAuthorized), RefreshLocationServiceImpl(channels, credentials("nope")).getGuardiansStatus())

        // The test expects this call to bring the status back to INACTIVE after refreshAllUsers
        // started sharing.
        SharingManagerServiceImpl(channels, credentials(ann)).refreshAllLocations()
        assertEquals(Status.LocationStatus.INACTIVE, statusOf(bob, annId).locationStatus)
    }
}
