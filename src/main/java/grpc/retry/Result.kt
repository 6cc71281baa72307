/*
 * Contravariant in Resp, so Result<Any?> subtypes serve as any Result<R>.
 */
package grpc.retry

sealed class Result<in Resp>
