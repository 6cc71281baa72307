package app.maybe

import arrow.core.Either
import arrow.core.Option
import arrow.core.nonFatalOrThrow

/**
 * Either<Unit, A> from a nullable value: null becomes Left(Unit).
 */
fun <A> A?.toMaybe(): Either<Unit, A> = fromNullable(this)

/**
 * The empty value of an Either<Unit, A>, for callers that name it from the type.
 */
fun <A> Either.Companion.empty(): Either<Unit, A> = unitMaybe()

/**
 * Option from a nullable value, in function form.
 */
fun <A> optionOf(value: A?): Option<A> = Option.fromNullable(value)

/**
 * Runs [f]; a thrown non-fatal error becomes Left with the error.
 */
fun <A> (() -> A).toEither(): Either<Throwable, A> =
    try {
        Either.Right(this())
    } catch (e: Throwable) {
        Either.Left(e.nonFatalOrThrow())
    }

/**
 * A Right whose value fails [predicate] becomes Left(Unit), as does every Left.
 */
inline fun <E, A> Either<E, A>.ensure(predicate: (A) -> Boolean): Either<Unit, A> =
    when (this) {
        is Either.Right -> if (predicate(value)) Either.Right(value) else Either.Left(Unit)
        is Either.Left -> Either.Left(Unit)
    }

fun <A> Either<*, A>.isSuccess(): Boolean = isRight()

/**
 * Property form of [toMaybe].
 */
val <A> A?.asResult: Either<Unit, A> get() = fromNullable(this)

/**
 * Either<Unit, A> from the value [f] gives: null becomes Left(Unit).
 */
inline fun <A> eitherOf(f: () -> A?): Either<Unit, A> = fromNullable(f())

/**
 * Function form of [toMaybe] for an Option.
 */
fun <A> fromOption(option: Option<A>): Either<Unit, A> = option.toMaybe()

/**
 * Function form of [toMaybe] for an Either: the Left value is dropped.
 */
fun <A> mapFailureToUnit(either: Either<*, A>): Either<Unit, A> = either.toMaybe()

/**
 * The Right value as an Option; a Left becomes None.
 */
fun <A> Either<*, A>.rightOrNone(): Option<A> = getOrNone()

/**
 * The right value, or null on the left side: what a stored optional field writes.
 */
val <A> Either<*, A>.value: A? get() = getOrNull()

/**
 * The Option's value, or null when it is None: what a remote optional field writes.
 */
fun <A> Option<A>.value(): A? = orNull()
