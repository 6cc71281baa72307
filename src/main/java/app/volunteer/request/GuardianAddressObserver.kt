/*
 * Hands each guardian-location value, None included, to the view model's getGuardianAddress inside
 * launchIo, leaving the lookup to that method.
 */
package app.volunteer.request

import app.guardians.mapping.GuardianUiModel
import arrow.core.Option

class GuardianAddressObserver(private val viewModel: AcceptedVolunteerRequestViewModel) :
    suspend (Option<GuardianUiModel>) -> Unit {

    override suspend operator fun invoke(guardianLocation: Option<GuardianUiModel>) {
        viewModel.launchIo { viewModel.getGuardianAddress(guardianLocation) }
    }
}
