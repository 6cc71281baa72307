package app.sharing

import app.client.channel.ChannelProvider
import api.sharing.grpc.GuardiansStatusGrpc
import api.sharing.grpc.GuardiansStatusStub
import app.location.util.withCredentials
import com.bradanix.api.sharing.v1.model.Empty
import com.bradanix.api.sharing.v1.model.GuardiansStatus
import grpc.retry.RepeatCallFlow
import grpc.retry.Result as RetryResult
import io.grpc.CallCredentials
import io.grpc.stub.ClientCalls
import kotlinx.coroutines.flow.Flow

class GuardiansStatusServiceImpl(private val channelProvider: ChannelProvider, private val callCredentials: CallCredentials):
    GuardiansStatusService {

    override fun observeStatus(delayMillis: Long): Flow<RetryResult<GuardiansStatus>> {
        // The stub is passed as a function reference, so a channel is fetched whenever
        // RepeatCallFlow asks for a stub, not once here.
        return RepeatCallFlow(
            stubProvider = ::blockingStub,
            callFunc = { request: Empty, stub: GuardiansStatusStub ->
                ClientCalls.blockingUnaryCall(stub.channel, GuardiansStatusGrpc.getGetStatusMethod(), stub.callOptions, request)
            },
            request = Empty.getDefaultInstance(),
            delayInMillis = delayMillis
        )
    }

    /**
     * Wait-for-ready holds the call until the channel is ready instead of failing fast.
     */
    private fun blockingStub() =
        GuardiansStatusGrpc.newBlockingStub(channelProvider.getChannel())
            .withCredentials(callCredentials)
            .withWaitForReady()
}
