package app.volunteer.request

import app.location.UserLocation
import arrow.core.Option

class AccuracyCalculationObserver(private val viewModel: AcceptedVolunteerRequestViewModel) :
    suspend (Option<UserLocation>) -> Unit {

    /**
     * Passes the location, None included, to CalculateAccuracyAction via launchIo.
     */
    override suspend operator fun invoke(preciseLocation: Option<UserLocation>) {
        viewModel.launchIo(CalculateAccuracyAction(viewModel, preciseLocation))
    }
}
