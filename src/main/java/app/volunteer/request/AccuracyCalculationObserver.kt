/*
 * Passes each precise-location guardian value to a new CalculateAccuracyAction, run through the
 * view model's launchIo rather than inline here.
 */
package app.volunteer.request

import app.guardians.mapping.GuardianUiModel
import arrow.core.Option

class AccuracyCalculationObserver(private val viewModel: AcceptedVolunteerRequestViewModel) :
    suspend (Option<GuardianUiModel>) -> Unit {

    override suspend operator fun invoke(preciseLocation: Option<GuardianUiModel>) {
        viewModel.launchIo { CalculateAccuracyAction(viewModel, preciseLocation).invokeSuspend() }
    }
}
