package app.logging

import app.guardians.mapping.logError as writeError

/**
 * Error logging in the form the view models call it: the message, the error, then the tag.
 */
object MessageFormatter {

    /**
     * Writes [message] as an error line followed by [tag]; a Throwable [error] is attached as the
     * cause, any other error is written after the message.
     */
    fun logError(message: String, error: Any?, tag: String) = writeError(message, error, tag)
}
