package app.shared.functional

import arrow.core.Either

/**
 * Maps the Right value with the suspending [f], which may itself fail; a Left passes through.
 */
suspend fun <E, A, B> Either<E, A>.flatMapSuspending(f: suspend (A) -> Either<E, B>): Either<E, B> =
    when (this) {
        is Either.Right -> f(value)
        is Either.Left -> this
    }

/**
 * Maps every item with [f]; the first non-fatal error thrown becomes Left and ends the mapping.
 */
suspend fun <A, B> List<A>.mapOrError(f: suspend (A) -> B): Either<Throwable, List<B>> = Either.catch { map { f(it) } }

/**
 * The function that runs this one, then [next] on its result.
 */
infix fun <A, B, C> (suspend (A) -> B).andThen(next: suspend (B) -> C): suspend (A) -> C = { next(this(it)) }
