/*
 * Drives one Backend through both its REST and gRPC servers. Users sign in and become guardians
 * over REST, then send locations and read statuses over gRPC, using the app's own
 * AuthCallCredentials. The first test checks that a sent fix becomes the guardian's status and the
 * last location in their list, and that a bad or missing token is refused. The second checks that
 * fixes crossing a place with alerts on produce actions and pushes for the guardian.
 */
package stubs.backend

import api.sharing.grpc.GuardiansStatusGrpc
import api.sharing.grpc.LocationSharingGrpc
import api.sharing.grpc.SharingManagerServiceGrpc
import app.client.auth.AuthCallCredentials
import app.network.auth.TokenProvider
import com.bradanix.api.sharing.v1.model.Battery
import com.bradanix.api.sharing.v1.model.Empty
import com.bradanix.api.sharing.v1.model.Location
import com.bradanix.api.sharing.v1.model.LocationAndPresenceInfo
import com.bradanix.api.sharing.v1.model.Power
import com.bradanix.api.sharing.v1.model.PresenceInfo
import com.bradanix.api.sharing.v1.model.RelationChangeResponse
import com.bradanix.api.sharing.v1.model.Status
import core.result.Result
import io.grpc.ManagedChannel
import io.grpc.StatusRuntimeException
import io.grpc.okhttp.OkHttpChannelBuilder
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import usecase.error.UseCaseError

/** A location sent over gRPC by one user is what their guardian's status returns. */
class GrpcLocationTest {
    /**
     * One Backend shared by both servers, so what REST calls write is what gRPC calls see, and the
     * second test can read its pushes and check tokens on it directly.
     */
    private val backend = Backend()
    private val rest = RestServer(backend, 0)
    private val grpc = GrpcServer(backend, 0)
    private val client = BackendClient("http://127.0.0.1:${rest.start()}")
    /**
     * Plaintext channel to the gRPC server's chosen port. stop() shuts it down before the servers,
     * so no call is still open on a server being stopped.
     */
    private val channel: ManagedChannel = OkHttpChannelBuilder.forAddress("127.0.0.1", grpc.start()).usePlaintext().build()

    @After
    fun stop() { channel.shutdownNow(); grpc.stop(); rest.stop() }

    /** The app's call credentials, with a fixed token, or none (null). */
    private fun credentials(token: String?) = AuthCallCredentials(object : TokenProvider {
        // A null token makes getToken fail, the case the last check of the first test relies on.
        // Refresh and new-token requests succeed with the same fixed token, or an empty string
        // when it is null, so they never yield a different one.
        override suspend fun getToken(): Result<Unit, String> = token?.let { Result.Success(it) } ?: Result.Failure(Unit)
        override suspend fun refreshToken(url: String): Result<UseCaseError, String> = Result.Success(token.orEmpty())
        override suspend fun requestNewToken(): Result<UseCaseError, String> = Result.Success(token.orEmpty())
    })

    @Test
    fun sentLocationIsTheGuardiansStatus() {
        val ann = client.signIn("7700900001").token!!
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        val bob = client.signIn("7700900002").token!!
        // Bob's one pending invitation names Ann's user id, which is the key of Ann's entry in
        // Bob's status map below.
        val annId = (client.call("GET", "/v0/invitation/receiver", bob).map["invitations"] as List<Map<*, *>>).single()["userID"] as String
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)

        val bobStatus = GuardiansStatusGrpc.newBlockingStub(channel).withCallCredentials(credentials(bob))
        val before = bobStatus.getStatus(Empty.getDefaultInstance()).statusesMap.getValue(annId)
        // The relation already exists, yet before Ann shares, Bob sees her as INACTIVE.
        assertEquals(Status.LocationStatus.INACTIVE, before.locationStatus)

        val sharing = SharingManagerServiceGrpc.newBlockingStub(channel).withCallCredentials(credentials(ann))
        // Sharing all makes Ann's one relation, to Bob, direct sharing; single() fails if any
        // other relation exists.
        val relations = sharing.startSharingAllWithResponse(Empty.getDefaultInstance())
        assertEquals(RelationChangeResponse.AllRelation.SHARING_ALL, relations.relation)
        assertEquals(RelationChangeResponse.Relation.DIRECT_SHARING, relations.userRelationsMap.values.single())

        val presence = PresenceInfo.newBuilder().setPower(Power.newBuilder().setBattery(Battery.newBuilder().setLevel(0.42f))).build()
        LocationSharingGrpc.newBlockingStub(channel).withCallCredentials(credentials(ann)).sendLocationAndPresenceInfo(
            LocationAndPresenceInfo.newBuilder().setForeground(true).setPresenceInfo(presence)
                .setLocation(Location.newBuilder().setLatitude(51.5).setLongitude(-0.12).setAccuracy(8.0)).build())

        val after = bobStatus.getStatus(Empty.getDefaultInstance()).statusesMap.getValue(annId)
        assertEquals(Status.LocationStatus.ACTIVE, after.locationStatus)
        assertEquals(51.5, after.location.location.latitude, 0.0)
        assertEquals(0.42f, after.location.presenceInfo.power.battery.level)
        // After this send, which set foreground to true, Ann shows as online.
        assertEquals(true, after.online)
        // The same fix is Ann's last location in Bob's guardian list.
        val listed = (client.call("GET", "/v0/guardian", bob).map["guardians"] as List<Map<*, *>>).single()
        // Moshi's untyped adapter reads JSON numbers as Double, so the longitude compares equal to
        // -0.12 as a Double.
        assertEquals(-0.12, (listed["lastLocation"] as Map<*, *>)["longitude"])

        // An unknown token reaches the server, which refuses the call with UNAUTHENTICATED as the
        // StatusRuntimeException's code.
        val refused = runCatching { GuardiansStatusGrpc.newBlockingStub(channel).withCallCredentials(credentials("nope")).getStatus(Empty.getDefaultInstance()) }
        assertFalse(refused.isSuccess)
        assertEquals(io.grpc.Status.Code.UNAUTHENTICATED, (refused.exceptionOrNull() as StatusRuntimeException).status.code)
        // With no token to send, the call is refused at once rather than left waiting for one.
        val noToken = runCatching { GuardiansStatusGrpc.newBlockingStub(channel).withDeadlineAfter(5, TimeUnit.SECONDS)
            .withCallCredentials(credentials(null)).getStatus(Empty.getDefaultInstance()) }
        // The 5-second deadline bounds the wait: a call left waiting would end with
        // DEADLINE_EXCEEDED, and this check would fail.
        assertEquals(io.grpc.Status.Code.UNAUTHENTICATED, (noToken.exceptionOrNull() as StatusRuntimeException).status.code)
    }

    @Test
    fun fixesArrivingAtOrLeavingAPlaceWithAlertsOnAlertTheGuardians() {
        val ann = client.signIn("7700900001").token!!
        client.call("POST", "/v0/profile", ann, mapOf("name" to "Ann"))
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        val bob = client.signIn("7700900002").token!!
        // Ann's id comes straight from the Backend, by checking her access token.
        val annId = backend.check(ann).id
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        // Bob registers a push token, so the backend's pushes can be filtered to his device below.
        client.call("POST", "/v0/notification/token", bob, mapOf("token" to "bob-phone"))
        // Every place and every fix share longitude -0.12, so distance depends only on latitude.
        // 1° is about 111 km, so 0.0004° is about 44 m, inside Home's 100, and 0.02° is about 2.2
        // km away.
        fun place(name: String, alert: Boolean, latitude: Double) = client.call("POST", "/v0/places", ann, mapOf("tag" to 2, "name" to name,
            "alert" to alert, "location" to mapOf("latitude" to latitude, "longitude" to -0.12, "accuracy" to 100.0)))
        place("Home", true, 51.5)
        place("Gym", false, 51.52)
        val send = { latitude: Double -> LocationSharingGrpc.newBlockingStub(channel).withCallCredentials(credentials(ann)).sendLocationAndPresenceInfo(
            LocationAndPresenceInfo.newBuilder().setLocation(Location.newBuilder().setLatitude(latitude).setLongitude(-0.12).setAccuracy(8.0)).build()) }
        // Actions of type 1.0 are dropped, so only the rest are compared. Types read as Doubles
        // from the untyped JSON.
        val placeAlerts = { client.call("GET", "/v0/actions", bob).list.map { it["action"] to it["message"] }.filter { it.first != 1.0 } }

        // Within Home's 100 m twice, then at the Gym, whose alerts are off: Bob hears of the arrival and the departure once each.
        send(51.5004); send(51.5)
        // The jump to the Gym leaves Home; the Gym's alerts are off, so arriving there adds
        // nothing.
        send(51.52)
        // The actions list has the departure (7) before the arrival (6). The pushes list has the
        // arrival first, and gives its types as the strings 8 and 9 in the data map.
        assertEquals(listOf(7.0 to "Ann left Home", 6.0 to "Ann arrived at Home"), placeAlerts())
        assertEquals(listOf("8" to "Ann arrived at Home", "9" to "Ann left Home"),
            backend.pushes.filter { it.token == "bob-phone" }.map { it.data["type"] to it.body })
    }
}
