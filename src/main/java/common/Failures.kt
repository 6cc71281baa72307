package common

/**
 * An error carrying this text as its message, for reports that take a Throwable.
 */
fun String.toFailure(): Throwable = IllegalStateException(this)
