package core.result

/**
 * [value] as a [Result.Success], for callers that pass the value rather than call on it.
 */
fun <A> success(value: A): Result<Nothing, A> = Result.Success(value)
