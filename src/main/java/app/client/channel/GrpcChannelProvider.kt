/*
 * Builds one OkHttp-based gRPC channel on the first getChannel call and returns that same instance
 * afterwards. Calls pass through the logging and token-refresh interceptors. The channel uses
 * plaintext only for a loopback host, and it takes an optional default service config, keepalive
 * settings and retries. It also gets a state watcher that logs each state change.
 */
package app.client.channel

import grpc.retry.ServiceConfigSource
import app.client.auth.RefreshTokenInterceptor
import app.grpc.logging.LoggingInterceptor
import arrow.core.None
import arrow.core.Some
import com.obromex.guardians.BuildConfig
import app.guardians.mapping.logLocation
import io.grpc.ManagedChannel
import io.grpc.okhttp.OkHttpChannelBuilder
import java.util.concurrent.TimeUnit

class GrpcChannelProvider(
    private val configProvider: ServiceConfigSource,
    private val loggingInterceptor: LoggingInterceptor,
    private val refreshTokenInterceptor: RefreshTokenInterceptor
) : ChannelProvider {

    /**
     * by lazy is synchronized by default, so concurrent first calls to getChannel still build only
     * one channel.
     */
    private val lazyChannel by lazy {

        val builder = OkHttpChannelBuilder
            .forAddress(BuildConfig.GRPC_HOST, BuildConfig.GRPC_PORT)
            .intercept(loggingInterceptor, refreshTokenInterceptor)
        // A backend on this machine (tests, the stand-in backend) speaks plaintext.
        if (BuildConfig.GRPC_HOST in listOf("localhost", "127.0.0.1", "::1")) builder.usePlaintext()

        when(val result = configProvider.serviceConfig) {
            is None -> {
                logLocation("ChannelProvider", "Service config not available")
            }
            is Some -> {
                logLocation("ChannelProvider", "Service config ${result.value}")
                // gRPC uses a default service config only when name resolution supplies none.
                builder.defaultServiceConfig(result.value)
            }
        }

        // Pings every 10 seconds even with no active calls, and treats the connection as dead if a
        // ping stays unanswered for a minute.
        builder.keepAliveWithoutCalls(true)
        builder.keepAliveTime(10, TimeUnit.SECONDS)
        builder.keepAliveTimeout(1, TimeUnit.MINUTES)
        builder.enableRetry()

        val managedChannel = builder.build()

        val currentState = managedChannel.getState(false)

        // The watcher is registered against the state read just above, so it fires on the first
        // change and then re-registers itself for each later one.
        managedChannel.notifyWhenStateChanged(currentState, ChannelStateWatcher(managedChannel))

        managedChannel
    }

    override fun getChannel(): ManagedChannel {
        return lazyChannel
    }
}
