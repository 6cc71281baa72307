package app.error.handler

import usecase.error.ErrorType

/**
 * A basic error handler to handle all type of errors.
 */
interface ErrorHandler {

    /**
     * Handles the given error type.
     */
    suspend fun handle(errorType: ErrorType): ErrorResult
}
