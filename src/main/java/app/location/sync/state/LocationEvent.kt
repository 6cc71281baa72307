package app.location.sync.state

import usecase.error.UseCaseError

/**
 * A sealed class representing events related to the location worker's execution.
 */
sealed class LocationEvent {

    /**
     * Payload-free singleton, so every Initial is the same instance and compares equal.
     */
    object Initial : LocationEvent()

    /**
     * Also a payload-free singleton; only the error events carry data.
     */
    object Finished : LocationEvent()

    /**
     * Signals a failure during the location data sending process.
     * @param error The [UseCaseError] that occurred.
     */
    data class SendLocationError(val error: UseCaseError) : LocationEvent()

    /**
     * Signals an unexpected failure within the worker.
     * @param throwable The [Throwable] representing the unexpected error.
     */
    data class UnknownError(val throwable: Throwable) : LocationEvent()
}
