package core.result

import arrow.core.Either
import arrow.core.Option

/**
 * An empty [Result]: a [Result.Failure] carrying Unit, the default of optional state fields.
 */
fun <A> emptyResult(): Result<Unit, A> = Result.Failure(Unit)

/** The success value, or null for a failure. */
fun <A> Result<*, A>.unwrapped(): A? = (this as? Result.Success)?.value

/**
 * Function form of [success], for callers that wrap a value as an argument.
 */
fun <A> successOf(value: A): Result<Nothing, A> = Result.Success(value)

/**
 * A null receiver becomes [emptyResult], any other value a [Result.Success].
 */
fun <A> A?.toResult(): Result<Unit, A> = if (this == null) Result.Failure(Unit) else Result.Success(this)

fun <A> Option<A>.toResult(): Result<Unit, A> = fold({ Result.Failure(Unit) }, { Result.Success(it) })

fun <E, A> Either<E, A>.toResult(): Result<E, A> = fold({ Result.Failure(it) }, { Result.Success(it) })

/**
 * Function form of [Option.toResult], for callers that pass the option as an argument.
 */
@JvmName("toResultOf")
fun <A> toResult(option: Option<A>): Result<Unit, A> = option.toResult()

fun <A> optionToResult(option: Option<A>): Result<Unit, A> = option.toResult()

fun <E, A> Result<E, A>.toEither(): Either<E, A> = fold({ Either.Left(it) }, { Either.Right(it) })

/**
 * Keeps the value of a [Result.Success]; a failure becomes None.
 */
fun <E, A> Result<E, A>.toOption(): Option<A> = fold({ Option.fromNullable(null) }, { Option.fromNullable(it) })

inline fun <E, A, C> Result<E, A>.fold(ifFailure: (E) -> C, ifSuccess: (A) -> C): C =
    when (this) {
        is Result.Success -> ifSuccess(value)
        is Result.Failure -> ifFailure(error)
    }

inline fun <E, A, B> Result<E, A>.map(f: (A) -> B): Result<E, B> = fold({ Result.Failure(it) }, { Result.Success(f(it)) })

inline fun <E, A, F> Result<E, A>.mapLeft(f: (E) -> F): Result<F, A> = fold({ Result.Failure(f(it)) }, { Result.Success(it) })

inline fun <E, A, B> Result<E, A>.flatMap(f: (A) -> Result<E, B>): Result<E, B> = fold({ Result.Failure(it) }, f)

fun <E, A> Result<E, A>.isSuccess(): Boolean = this is Result.Success

fun <E, A> Result<E, A>.orNull(): A? = fold({ null }, { it })

/**
 * The error is dropped, so every failure becomes a failure carrying Unit.
 */
fun <E, A> Result<E, A>.discardError(): Result<Unit, A> = fold({ Result.Failure(Unit) }, { Result.Success(it) })

/**
 * A success whose value fails [predicate] becomes a failure carrying Unit.
 */
inline fun <E, A> Result<E, A>.ensure(predicate: (A) -> Boolean): Result<Unit, A> =
    fold({ Result.Failure(Unit) }, { if (predicate(it)) Result.Success(it) else Result.Failure(Unit) })

/**
 * Runs [f]; a thrown non-fatal error becomes a [Result.Failure] carrying it.
 */
inline fun <A> catchAll(f: () -> A): Result<Throwable, A> =
    try {
        Result.Success(f())
    } catch (e: Exception) {
        Result.Failure(e)
    }

fun booleanToResult(value: Boolean): Result<Unit, Boolean> = Result.Success(value)

/**
 * Function form of [toResult] for a nullable value.
 */
fun <A> resultOf(value: A?): Result<Unit, A> = value.toResult()

/**
 * Function form of [discardError].
 */
fun <E, A> discardFailure(result: Result<E, A>): Result<Unit, A> = result.discardError()

/**
 * Function form of [toResult] for an Either: Left becomes a failure, Right a success.
 */
fun <E, A> unwrapResult(either: Either<E, A>): Result<E, A> = either.toResult()

/**
 * A failure becomes what [f] makes of its error; a success stays as it is.
 */
inline fun <E, A, F> Result<E, A>.recover(f: (E) -> Result<F, A>): Result<F, A> = fold(f, { Result.Success(it) })

/**
 * Runs [f] as [Result.catch] does; the local stores wrap their DAO calls with it.
 */
inline fun <A> Result.Companion.safeCall(f: () -> A): Result<Throwable, A> = catchAll(f)

/**
 * Runs [f] on the value of a [Result.Success]; the result is returned as it is.
 */
inline fun <E, A> Result<E, A>.onSuccess(f: (A) -> Unit): Result<E, A> = also { if (it is Result.Success) f(it.value) }
