package app.guardians.mapping

import timber.log.Timber

/**
 * Writes a debug line under [tag], the component or place in the app it comes from.
 */
fun logLocation(tag: String, message: String) {
    Timber.tag(tag).d(message)
}

/**
 * Writes an error line: [message] followed by the [details] that are neither null nor a
 * Throwable, with the first Throwable among them attached as the cause.
 */
fun logError(message: String, vararg details: Any?) {
    val cause = details.firstOrNull { it is Throwable } as Throwable?
    val text = (listOf(message) + details.filterNotNull().filter { it !is Throwable })
        .joinToString(" ")
    Timber.e(cause, text)
}
