package app

import arrow.core.Either

/**
 * The empty result: Left(Unit).
 */
fun <A> EitherNone(): Either<Unit, A> = Either.Left(Unit)
