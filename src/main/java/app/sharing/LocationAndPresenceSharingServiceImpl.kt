/*
 * Sends location and presence info in one blocking gRPC unary call and turns the outcome into a
 * Result. Non-fatal exceptions become a failure through toAppError and then toLibraryError. A
 * success records a tracking event, and mapEmptyToUnit then shapes the value to Unit.
 */
package app.sharing

import app.client.channel.ChannelProvider
import api.sharing.grpc.LocationSharingGrpc
import app.location.util.mapEmptyToUnit
import app.location.util.toAppError
import app.location.util.toLibraryError
import app.location.util.withCredentials
import app.logging.trackEvent
import core.result.Result
import core.result.map
import core.result.mapLeft
import app.sharing.error.ApiResult
import arrow.core.nonFatalOrThrow
import com.bradanix.api.sharing.v1.model.Empty
import com.bradanix.api.sharing.v1.model.LocationAndPresenceInfo
import io.grpc.CallCredentials
import io.grpc.stub.ClientCalls
import usecase.error.UseCaseError

class LocationAndPresenceSharingServiceImpl(
    private val channelProvider: ChannelProvider,
    private val callCredentials: CallCredentials):
    LocationSharingService2 {

    override suspend fun sendLocationAndPresence(info: LocationAndPresenceInfo): Result<UseCaseError, Unit> {
        return try {
            Result.Success(value = sendCall(info))
        } catch (throwable: Throwable) {
            // fatal errors are rethrown, the rest become a failure
            throwable.nonFatalOrThrow()
            Result.Failure(error = throwable.toAppError())
        }.map {
            trackEvent("Send_Location_Success")
            it
        }.mapLeft { apiError ->
            apiError.toLibraryError()
        }.mapEmptyToUnit()
    }

    /**
     * Builds a new stub from the provider's channel on every send. The unary call blocks its
     * thread until the response arrives and first waits for the channel to be ready.
     */
    private fun sendCall(info: LocationAndPresenceInfo) =
        LocationSharingGrpc.newBlockingStub(channelProvider.getChannel())
            .withCredentials(callCredentials)
            .withWaitForReady()
            .let {
                ClientCalls.blockingUnaryCall(it.channel, LocationSharingGrpc.getSendLocationAndPresenceInfoMethod(), it.callOptions, info)
            }
}
