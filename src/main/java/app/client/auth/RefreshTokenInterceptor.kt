/*
 * Wraps each outgoing call in a RetryingCall, giving it isTokenExpired as the check on a call's
 * status and a block that asks the TokenProvider to refresh the token. The block returns true only
 * when the refresh succeeds, and that Boolean goes back to RetryingCall.
 */
package app.client.auth

import grpc.retry.RetryingCall
import core.result.Result
import app.guardians.mapping.logLocation
import app.location.util.LocationUtilsKt.toAppError
import app.network.auth.TokenProvider
import app.sharing.error.ApiResult
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.MethodDescriptor
import io.grpc.Metadata
import io.grpc.Status
import kotlinx.coroutines.runBlocking

class RefreshTokenInterceptor(private val requestAuthenticator: TokenProvider)
    : ClientInterceptor {

    override fun <ReqT, RespT> interceptCall(
        method: MethodDescriptor<ReqT, RespT>?,
        callOptions: CallOptions?,
        channel: Channel?
    ): ClientCall<ReqT, RespT> {
        // method and callOptions are force-unwrapped, so a null from gRPC throws here before any
        // call is made.
        return RetryingCall(
            method!!,
            callOptions!!,
            channel,
            this::isTokenExpired
        ) {
            logLocation(
                "RefreshTokenInterceptor",
                "Token expired for ${method?.fullMethodName}"
            )

            // Blocks the callback's thread until refreshToken returns; the full method name is
            // passed, or an empty string when it is null.
            val refreshResult = runBlocking {
                requestAuthenticator.refreshToken(method?.fullMethodName ?: "")
            }

            // The when is the block's value, so its Success and Failure branches must cover every
            // Result; Success gives true and Failure gives false.
            when(refreshResult) {
                is Result.Success -> {
                    val accessToken = refreshResult.value
                    logLocation("RefreshTokenInterceptor", "Refresh success")
                    true
                }

                is Result.Failure -> {
                    logLocation(
                        "RefreshTokenInterceptor",
                        "Refresh failed ${refreshResult.value}"
                    )
                    false
                }
            }
        }
    }

    /**
     * A status counts as expired only when toAppError turns it into
     * ApiResult.UnauthenticatedError. toAppError is given the status's cause, or the status as an
     * exception when there is no cause. A null status gives false, and metadata is ignored.
     */
    private fun isTokenExpired(status: Status?, metadata: Metadata?): Boolean {
        return if (status != null) {
            val appError = toAppError(status.cause ?: status.asRuntimeException())
            appError is ApiResult.UnauthenticatedError
        }
        else {
            false
        }
    }
}
