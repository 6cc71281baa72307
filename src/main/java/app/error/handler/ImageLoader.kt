package app.error.handler

import app.guardians.mapping.logLocation
import app.guardians.volunteers.ui.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import usecase.error.ErrorType
import usecase.error.UseCaseError

/**
 * Basic error handler for common errors. Use case errors are logged, and every error is reported
 * as handled.
 */
class ImageLoader: ErrorHandler, CoroutineScope by CoroutineUtils.createScope() {

    private val events = MutableSharedFlow<ErrorResult>()

    override suspend fun handle(errorType: ErrorType): ErrorResult {
        if (errorType is UseCaseError) {
            logLocation(TAG, "On error $errorType")
            // The when has only an else branch, so every use case error maps to Handled.
            return when(errorType) {
                else -> ErrorResult.Handled
            }
        }
        // Errors that are not use case errors are not logged but are still reported as handled.
        return ErrorResult.Handled
    }

    companion object {

        private const val TAG = "CommonErrorHandler"
    }
}
