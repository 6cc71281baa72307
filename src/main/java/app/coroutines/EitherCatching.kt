package app.coroutines

import app.maybe.ensure
import app.maybe.toEither
import arrow.core.Either

/**
 * Calls the function; a thrown non-fatal error becomes Left with the error.
 */
fun <A> (() -> A).catchIn(): Either<Throwable, A> = toEither()

/**
 * Keeps a Right whose value passes [predicate]; any other value, and every Left, becomes Left(Unit).
 */
fun <E, A> Either<E, A>.filterRight(predicate: (A) -> Boolean): Either<Unit, A> = ensure(predicate)
