package grpc.retry

/**
 * Carries one response value; typed by that value's own type.
 */
internal data class OnNext<Resp>(private val value: Resp): grpc.retry.Result<Resp>()
