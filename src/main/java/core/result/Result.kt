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

    companion object {
        /**
         * Runs [f]; a thrown non-fatal error becomes a [Failure] carrying it.
         */
        inline fun <A> catch(f: () -> A): Result<Throwable, A> = catchAll(f)
    }
}

fun <A> A.success(): Result<Nothing, A> = Result.Success(this)

fun <E> E.failure(): Result<E, Nothing> = Result.Failure(this)
