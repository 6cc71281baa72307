/*
 * Maps the guardian held in the view state to an invitation and passes it to the sharing
 * repository's stopSharing, wrapping that call in a refresh loading state.
 */
package app.guardians.volunteer.help

import app.contacts.presentation.invitationDomainMapper
import app.guardians.mapping.createInvitationMapper
import core.result.Result
import core.result.toResult
import b.b.a.a.viewmodel.stateFlowFor

internal class RefreshVolunteerLocation(private val viewModel: VolunteerHelpAcceptedViewModel) {
  suspend operator fun invoke() {
    val guardianResult = viewModel.stateHolder.stateFlowFor<VolunteerHelpAcceptedViewState>().value.guardian.toResult()
    // With no loaded guardian this returns before any loading state is set.
    if (guardianResult !is Result.Success) return
    val guardian = createInvitationMapper(invitationDomainMapper)
      .invoke(guardianResult.value)
    // Loading is set before the suspending call and cleared after it returns.
    with(viewModel.stateHolder) { stateFlowFor<RefreshLocationState>().value = RefreshLocationState(isLoading = true) }
    viewModel.guardianSafety.stopSharing(guardian)
    with(viewModel.stateHolder) { stateFlowFor<RefreshLocationState>().value = RefreshLocationState(isLoading = false) }
  }
}
