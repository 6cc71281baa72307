/*
 * Acts only when the accepted request's state holds a guardian. It maps that guardian with the
 * invitation mapper and passes it to the sharing repository's stopSharing.
 * RefreshUserLocationViewState's loading flag is set for the duration of the call. With no
 * guardian, neither state changes.
 */
package app.volunteer.request

import b.b.a.a.viewmodel.stateFlowFor
import app.contacts.presentation.invitationDomainMapper
import app.guardians.mapping.createInvitationMapper
import arrow.core.Some

internal class RefreshGuardianLocationJob
    constructor(private val viewModel: AcceptedVolunteerRequestViewModel) {

    suspend operator fun invoke() {
        val state=viewModel.stateHolder.stateFlowFor<AcceptedVolunteerRequestViewState>().value as AcceptedVolunteerRequestViewState
        var guardian=state.guardian.map { createInvitationMapper(invitationDomainMapper)(it) }



        // Only refresh when a guardian is present
        if (guardian is Some) {
                viewModel.stateHolder.stateFlowFor<RefreshUserLocationViewState>().value=
                (viewModel.stateHolder.stateFlowFor<RefreshUserLocationViewState>().value as RefreshUserLocationViewState).copy(isLoading = true)
                // stopSharing receives the mapped invitation value, not the guardian UI model.
                viewModel.guardianSafety.stopSharing(guardian.value)
                viewModel.stateHolder.stateFlowFor<RefreshUserLocationViewState>().value=
                (viewModel.stateHolder.stateFlowFor<RefreshUserLocationViewState>().value as RefreshUserLocationViewState).copy(isLoading = false)
        }
    }
}
