/*
 * Represents an optional value as Either<Unit, A>: Left(Unit) means absent and Right holds a
 * non-null value. Helpers turn thrown errors, Arrow Option, other Eithers and nullable values into
 * that shape, and maybe and fromFunction also treat a null result as absent.
 */
package app.maybe

import app.guardians.volunteers.ui.CoroutineUtils
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some

fun <A> Either<Unit, A>.exists(): Boolean = isRight()

suspend fun <A> maybe(f: suspend () -> A): Either<Unit, A> {
    // Any failure of f becomes an empty result
    val result: Either<Throwable, A> = try {
      Either.Right(f())
    } catch (e: Throwable) {
      CoroutineUtils.throwIfFatal(e)
      Either.Left(e)
    }
    // A caught throwable collapses to Left(Unit), and a Right is checked again, so f returning
    // null also gives Left(Unit).
    return when (val maybe = result.toMaybe()) {
      is Either.Right -> fromNullable(maybe.value)
      is Either.Left -> maybe
    }
}

fun <A> fromFunction(f: () -> A): Either<Unit, A> =
    when (val maybe = f.toEither().toMaybe()) {
      is Either.Right -> fromNullable(maybe.value)
      is Either.Left -> maybe
    }

fun <A> unitMaybe(): Either<Unit, A> = Either.Left(Unit)

fun <A, B> Either<A, B>.toMaybe(): Either<Unit, B> =
  when(this) {
    is Either.Right -> Either.Right(this.value)
    is Either.Left -> Either.Left(Unit)
  }

fun <A> Option<A>.toMaybe(): Either<Unit, A> =
    when (this) {
      is None -> Either.Left(Unit)
      is Some -> Either.Right(this.value)
    }

fun <A> fromNullable(o: A?): Either<Unit, A> =
    when {
      o == null -> Either.Left(Unit)
      else -> Either.Right(o)
    }
