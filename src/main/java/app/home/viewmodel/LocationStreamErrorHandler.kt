package app.home.viewmodel

import app.guardian.stream.LocationError
import app.guardians.mapping.logError

internal class LocationStreamErrorHandler(private val viewModel: HomeViewModel) {

    /**
     * Logs the error, then reports it, as a Failed schedule error does.
     */
    suspend operator fun invoke(event: LocationError) {
        viewModel.apply {
            val info = event.locationError
            logError("LocationStreamEventsError", info.toString())
            reportLocationError(info)
        }
    }
}
