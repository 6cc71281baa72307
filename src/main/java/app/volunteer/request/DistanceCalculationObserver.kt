package app.volunteer.request

import app.location.UserLocation
import arrow.core.Option

class DistanceCalculationObserver(private val viewModel: AcceptedVolunteerRequestViewModel) :
    suspend (Option<UserLocation>) -> Unit {

    /**
     * Passes the location, None included, to CalculateDistanceFromUser via launchIo.
     */
    override suspend operator fun invoke(userLocation: Option<UserLocation>) {
        viewModel.launchIo(CalculateDistanceFromUser(viewModel, userLocation))
    }
}
