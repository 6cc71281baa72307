package app.error.handler

/**
 * Sealed, so Handled is the only result any ErrorHandler can return.
 */
sealed class ErrorResult {

    /**
     * Error is handled. It can be safely discarded.
     */
    object Handled : ErrorResult()
}
