package app.guardians.map2

import app.maybe.ensure
import arrow.core.Either
import core.result.Result
import org.joda.time.DateTime

fun Any?.isNotNull(): Boolean = this != null

/**
 * Maps a present value with the suspending [f]; null stays null.
 */
suspend fun <A, B> A?.mapSuspend(f: suspend (A) -> B): B? = if (this == null) null else f(this)

/**
 * Maps the Right value with the suspending [f]; a Left passes through.
 */
@JvmName("mapSuspendRight")
suspend fun <E, A, B> Either<E, A>.mapSuspend(f: suspend (A) -> B): Either<E, B> =
    when (this) {
        is Either.Right -> Either.Right(f(value))
        is Either.Left -> this
    }

/**
 * Function form of [mapSuspend] for an Either.
 */
@JvmName("mapSuspendOf")
suspend fun <E, A, B> mapSuspend(either: Either<E, A>, f: suspend (A) -> B): Either<E, B> = either.mapSuspend(f)

/**
 * Right with this value when [predicate] holds for it, otherwise Left(Unit).
 */
inline fun <A> A.toResult(predicate: (A) -> Boolean): Either<Unit, A> = Either.Right(this).ensure(predicate)

/**
 * The device's date and time now.
 */
fun currentDateTime(): Result<Unit, DateTime> = Result.Success(DateTime())
