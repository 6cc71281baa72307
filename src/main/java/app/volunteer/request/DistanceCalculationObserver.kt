/*
 * Forwards each user-location guardian value, None included, to the view model's
 * calculateDistanceFromUser, called inside launchIo.
 */
package app.volunteer.request

import app.guardians.mapping.GuardianUiModel
import arrow.core.Option

class DistanceCalculationObserver(private val viewModel: AcceptedVolunteerRequestViewModel) :
    suspend (Option<GuardianUiModel>) -> Unit {

    override suspend operator fun invoke(userLocation: Option<GuardianUiModel>) {
        viewModel.launchIo { viewModel.calculateDistanceFromUser(userLocation) }
    }
}
