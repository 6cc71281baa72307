package app.volunteer.request

import arrow.core.Option

class GuardianAddressObserver(private val viewModel: AcceptedVolunteerRequestViewModel) :
    suspend (Option<Location>) -> Unit {

    /**
     * Passes the location, None included, to GetGuardianAddress via launchIo.
     */
    override suspend operator fun invoke(guardianLocation: Option<Location>) {
        viewModel.launchIo(GetGuardianAddress(viewModel, guardianLocation))
    }
}
