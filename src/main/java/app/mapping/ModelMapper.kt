/*
 * Applies a suspending transform to each element in order, collecting the results.
 */
package app.mapping

suspend fun <T, R> Iterable<T>.mapUsingSuspend(transform: suspend (T) -> R): List<R> = map { transform(it) }
