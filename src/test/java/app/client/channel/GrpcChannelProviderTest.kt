package app.client.channel

import org.robolectric.RuntimeEnvironment
import api.sharing.grpc.GuardiansStatusGrpc
import app.client.auth.RefreshTokenInterceptor
import app.grpc.logging.LoggingClientInterceptor
import app.network.auth.TokenProvider
import com.bradanix.api.sharing.v1.model.Empty
import com.bradanix.api.sharing.v1.model.GuardiansStatus
import com.bradanix.api.sharing.v1.model.Status
import com.obromex.guardians.BuildConfig
import core.result.Result
import grpc.retry.DefaultServiceConfigSource
import io.grpc.netty.NettyServerBuilder
import io.grpc.stub.StreamObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import usecase.error.UseCaseError

@RunWith(RobolectricTestRunner::class)
class GrpcChannelProviderTest {

    /**
     * Each method returns Success("t"), so nothing in this test depends on a failed token fetch or
     * refresh.
     */
    private val tokens = object : TokenProvider {
        override suspend fun getToken(): Result<Unit, String> = Result.Success("t")
        override suspend fun refreshToken(url: String): Result<UseCaseError, String> = Result.Success("t")
        override suspend fun requestNewToken(): Result<UseCaseError, String> = Result.Success("t")
    }

    @Test
    fun `a status call goes through the app's channel to the configured loopback address`() {
        // The app's channel pings every 10 s, also without calls: the server allows that.
        val server = NettyServerBuilder.forAddress(InetSocketAddress("127.0.0.1", BuildConfig.GRPC_PORT))
            .permitKeepAliveTime(5, TimeUnit.SECONDS).permitKeepAliveWithoutCalls(true)
            .addService(object : GuardiansStatusGrpc.GuardiansStatusImplBase() {
                // Sends one reply and completes the stream, which is all a unary call expects.
                override fun getStatus(request: Empty, observer: StreamObserver<GuardiansStatus>) {
                    val status = Status.newBuilder().setOnline(true).setLocationStatus(Status.LocationStatus.ACTIVE).build()
                    observer.onNext(GuardiansStatus.newBuilder().putStatuses("g1", status).build())
                    observer.onCompleted()
                }
            }).build().start()
        // The finally block stops the server even when the call or the assertion throws, so the
        // port is not left bound.
        try {
            val provider = GrpcChannelProvider(
                DefaultServiceConfigSource(RuntimeEnvironment.getApplication()),
                LoggingClientInterceptor(),
                RefreshTokenInterceptor(tokens)
            )
            // The 20-second deadline makes a channel that never connects fail the call instead of
            // blocking the test.
            val reply = GuardiansStatusGrpc.newBlockingStub(provider.getChannel()).withDeadlineAfter(20, TimeUnit.SECONDS).getStatus(Empty.getDefaultInstance())
            assertEquals(Status.LocationStatus.ACTIVE, reply.statusesMap.getValue("g1").locationStatus)
            // The provider's channel is shut down first, then the server in the finally block.
            provider.getChannel().shutdownNow()
        } finally {
            server.shutdownNow()
        }
    }
}
