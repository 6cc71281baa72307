/*
 * Wraps one value; repeatCallFlow emits it for each successful call.
 */
package grpc.retry

data class OnNext<Resp>(val value: Resp): grpc.retry.Result<Resp>()
