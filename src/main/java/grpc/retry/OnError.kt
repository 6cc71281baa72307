package grpc.retry

/**
 * Typed Result<Any?> so it fits a flow of any response type.
 */
internal data class OnError(private val error: Throwable): grpc.retry.Result<Any?>()
