package grpc.retry

/**
 * Single instance, usable in any result flow thanks to contravariance.
 */
internal object OnCompleted : grpc.retry.Result<Any?>()
