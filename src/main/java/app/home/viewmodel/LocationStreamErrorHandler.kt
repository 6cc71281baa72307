/*
 * Logs the details of a location stream error, then passes the same details to the view model's
 * location error reporting.
 */
package app.home.viewmodel

import app.guardian.stream.SendStatus.LocationError
import app.guardians.mapping.logError

internal class LocationStreamErrorHandler(private val viewModel: HomeViewModel) {

    suspend operator fun invoke(event: LocationError) {
        viewModel.apply {
            val info = event.userLocationError
            logError("LocationStreamEventsError", info.toString())
            reportLocationError(info)
        }
    }
}
