package core.result

/**
 * Outcome of an operation: a [Success] carrying a value of type [A] or a [Failure] carrying an
 * error of type [E].
 */
sealed class Result<out E, out A> {
    data class Success<out A>(val value: A) : Result<Nothing, A>()

    /**
     * The error is also readable as [value], the name some callers use for it.
     */
    data class Failure<out E>(val error: E) : Result<E, Nothing>() {
        val value: E get() = error
    }
}

fun <A> A.success(): Result<Nothing, A> = Result.Success(this)

fun <E> E.failure(): Result<E, Nothing> = Result.Failure(this)
