/*
 * Wraps a Throwable; repeatCallFlow emits it when a call throws.
 */
package grpc.retry

data class OnError(val error: Throwable): grpc.retry.Result<Any?>()
