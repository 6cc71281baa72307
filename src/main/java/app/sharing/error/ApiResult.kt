/*
 * Models gRPC call outcomes as a closed set: deadline and authentication errors carry no data, and
 * the others carry a message, a status or a throwable.
 */
package app.sharing.error

import io.grpc.Status

sealed class ApiResult {
    object DeadlineExceededError: ApiResult()

    object UnauthenticatedError: ApiResult()

    data class InvalidArgumentError(@JvmField val message: String?): ApiResult()

    data class InternalError(val status: Status, @JvmField val message: String?): ApiResult()

    data class UnknownError(@JvmField val throwable: Throwable? = null): ApiResult()
}
