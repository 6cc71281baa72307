package logging

import timber.log.Timber

/**
 * Writes a debug line under [tag] to the app's log trees.
 */
fun logb(tag: String, message: String) {
    Timber.tag(tag).d(message)
}
