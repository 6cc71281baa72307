/*
 * Payload-free singleton Result, typed Result<Any?> so it fits every Result<R>.
 */
package grpc.retry

object OnCompleted : grpc.retry.Result<Any?>()
