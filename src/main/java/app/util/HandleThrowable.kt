package app.util

import timber.log.Timber

/**
 * Reports a throwable that a step caught and turned into a result.
 */
fun handleThrowable(throwable: Throwable) {
    Timber.e(throwable)
}
