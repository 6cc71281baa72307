/*
 * Produces the guardians status as a flow by handing a gRPC unary GetStatus call with an empty
 * request to repeatCallFlow, along with the caller's delay. The call target is a blocking stub
 * built from the provider's channel with the given credentials, and the whole flow runs on the IO
 * dispatcher.
 */
package app.sharing

import app.client.channel.ChannelProvider
import api.sharing.grpc.GuardiansStatusGrpc
import com.bradanix.api.sharing.v1.model.Empty
import com.bradanix.api.sharing.v1.model.GuardiansStatus
import grpc.retry.repeatCallFlow
import grpc.retry.Result as RetryResult
import io.grpc.CallCredentials
import io.grpc.stub.ClientCalls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GuardiansStatusServiceImpl(private val channelProvider: ChannelProvider, private val callCredentials: CallCredentials):
    GuardiansStatusService {

    override fun observeStatus(delayMillis: Long): Flow<RetryResult<GuardiansStatus>> {
        return repeatCallFlow(
            init = { Empty.getDefaultInstance() },
            call = { request: Empty ->
                ClientCalls.blockingUnaryCall(channel, GuardiansStatusGrpc.getGetStatusMethod(), callOptions, request)
            },
            target = blockingStub(),
            delay = delayMillis
        // The calls block while they wait for the channel: they run on IO, not on the collector's
        // (the UI) thread.
        ).flowOn(Dispatchers.IO)
    }

    /**
     * Built once per observeStatus call. Wait-for-ready makes each call wait until the channel is
     * ready instead of failing at once.
     */
    private fun blockingStub() =
        GuardiansStatusGrpc.newBlockingStub(channelProvider.getChannel())
            .withCallCredentials(callCredentials)
            .withWaitForReady()
}
