// Replacement for the app's backend, which can't be had here: the four gRPC sharing services
// (sharing_services.proto) on a Netty server on loopback, over Backend. The caller's access token
// comes in the `X-AUTH-TOKEN` metadata.
package stubs.backend

import api.sharing.grpc.GuardiansStatusGrpc
import api.sharing.grpc.LocationSharingGrpc
import api.sharing.grpc.RefreshManagerServiceGrpc
import api.sharing.grpc.SharingManagerServiceGrpc
import com.bradanix.api.sharing.v1.model.Empty
import com.bradanix.api.sharing.v1.model.GuardiansStatus
import com.bradanix.api.sharing.v1.model.Location
import com.bradanix.api.sharing.v1.model.LocationAndPresenceInfo
import com.bradanix.api.sharing.v1.model.LocationAndPresenceInfoWithTime
import com.bradanix.api.sharing.v1.model.PresenceInfo
import com.bradanix.api.sharing.v1.model.RefreshGuardianRequest
import com.bradanix.api.sharing.v1.model.RelationChangeResponse
import com.bradanix.api.sharing.v1.model.StartSharingRequest
import com.bradanix.api.sharing.v1.model.Status
import com.bradanix.api.sharing.v1.model.StopSharingRequest
import io.grpc.Context
import io.grpc.Contexts
import io.grpc.Metadata
import io.grpc.Server
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.ServerInterceptors
import io.grpc.netty.NettyServerBuilder
import io.grpc.stub.StreamObserver
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** The gRPC half of the backend, on loopback at [port] (0 picks a free one; see [start]). */
class GrpcServer(val backend: Backend, private val port: Int = 8081) {

    private lateinit var server: Server
    private val tokenKey = Metadata.Key.of("X-AUTH-TOKEN", Metadata.ASCII_STRING_MARSHALLER)
    private val tokenOf = Context.key<String?>("token")

    /** Starts serving; returns the port it listens on. */
    fun start(): Int {
        val auth = object : ServerInterceptor {
            override fun <Q, A> interceptCall(call: ServerCall<Q, A>, headers: Metadata, next: ServerCallHandler<Q, A>) =
                Contexts.interceptCall(Context.current().withValue(tokenOf, headers.get(tokenKey)), call, headers, next)
        }
        // The app's channel pings every 10 s, also when idle.
        server = NettyServerBuilder.forAddress(InetSocketAddress(InetAddress.getLoopbackAddress(), port))
            .permitKeepAliveTime(5, TimeUnit.SECONDS).permitKeepAliveWithoutCalls(true)
            .apply { listOf(sharing, refresh, locations, statuses).forEach { addService(ServerInterceptors.intercept(it, auth)) } }
            .build().start()
        return server.port
    }

    fun stop() { server.shutdownNow().awaitTermination(5, TimeUnit.SECONDS) }

    /** Answers one call for the signed-in user, turning the backend's refusals into gRPC statuses. */
    private fun <T> answer(observer: StreamObserver<T>, block: (User) -> T) {
        val reply = try {
            block(backend.check(tokenOf.get()))
        } catch (e: ApiError) {
            val status = when (e.code) {
                401 -> io.grpc.Status.UNAUTHENTICATED
                404 -> io.grpc.Status.NOT_FOUND
                409 -> io.grpc.Status.FAILED_PRECONDITION
                else -> io.grpc.Status.INVALID_ARGUMENT
            }
            return observer.onError(status.withDescription(e.message).asRuntimeException())
        }
        observer.onNext(reply); observer.onCompleted()
    }

    private fun Backend.Relations.reply(): RelationChangeResponse = RelationChangeResponse.newBuilder()
        .setRelationValue(all).putAllUserRelationsValue(mine).putAllGuardianRelationsValue(theirs).build()

    private val sharing = object : SharingManagerServiceGrpc.SharingManagerServiceImplBase() {
        override fun startSharingAllWithResponse(request: Empty, o: StreamObserver<RelationChangeResponse>) =
            answer(o) { backend.setSharingAll(it, true).reply() }
        override fun stopSharingAllWithResponse(request: Empty, o: StreamObserver<RelationChangeResponse>) =
            answer(o) { backend.setSharingAll(it, false).reply() }
        override fun startNotFeelingSafeWithResponse(request: Empty, o: StreamObserver<RelationChangeResponse>) =
            answer(o) { backend.setNotFeelingSafe(it, true).reply() }
        override fun stopNotFeelingSafeWithResponse(request: Empty, o: StreamObserver<RelationChangeResponse>) =
            answer(o) { backend.setNotFeelingSafe(it, false).reply() }
        override fun startForeverSharingWithResponse(request: StartSharingRequest, o: StreamObserver<RelationChangeResponse>) =
            answer(o) { backend.setForeverSharing(it, request.guardianID, true).reply() }
        override fun stopForeverSharingWithResponse(request: StopSharingRequest, o: StreamObserver<RelationChangeResponse>) =
            answer(o) { backend.setForeverSharing(it, request.guardianID, false).reply() }
    }

    private val refresh = object : RefreshManagerServiceGrpc.RefreshManagerServiceImplBase() {
        override fun refreshAll(request: Empty, o: StreamObserver<Empty>) =
            answer(o) { backend.requestRefresh(it, null); Empty.getDefaultInstance() }
        override fun refreshGuardian(request: RefreshGuardianRequest, o: StreamObserver<Empty>) =
            answer(o) { backend.requestRefresh(it, request.guardianID); Empty.getDefaultInstance() }
    }

    /** A fix without a location keeps the last coordinates and takes the new presence. */
    private val locations = object : LocationSharingGrpc.LocationSharingImplBase() {
        override fun sendLocationAndPresenceInfo(request: LocationAndPresenceInfo, o: StreamObserver<Empty>) = answer(o) { user ->
            val at = if (request.hasLocation()) request.location else user.lastFix?.let {
                Location.newBuilder().setLatitude(it.latitude).setLongitude(it.longitude).setAccuracy(it.accuracy).build()
            } ?: throw ApiError(400, "no location yet")
            val presence = if (request.hasPresenceInfo()) request.presenceInfo.toByteArray() else user.lastFix?.presence
            backend.sendLocation(user, Fix(at.latitude, at.longitude, at.accuracy, 0, request.foreground, presence))
            Empty.getDefaultInstance()
        }
    }

    private val statuses = object : GuardiansStatusGrpc.GuardiansStatusImplBase() {
        override fun getStatus(request: Empty, o: StreamObserver<GuardiansStatus>) = answer(o) { user ->
            GuardiansStatus.newBuilder().putAllStatuses(backend.statuses(user).mapValues { (_, s) ->
                Status.newBuilder().setLocationStatusValue(s.locationStatus).setOnline(s.online).apply {
                    s.fix?.let { location = withTime(it) }
                }.build()
            }).build()
        }
    }

    /** A stored fix as the status carries it; the timestamp is in seconds. */
    private fun withTime(f: Fix) = LocationAndPresenceInfoWithTime.newBuilder().setTimestamp(f.time / 1000).setForeground(f.foreground)
        .setLocation(Location.newBuilder().setLatitude(f.latitude).setLongitude(f.longitude).setAccuracy(f.accuracy))
        .apply { f.presence?.let { presenceInfo = PresenceInfo.parseFrom(it) } }.build()
}
