/*
 * Starts following the guardian held in the view state: it logs the follow to analytics, maps the
 * guardian to an invitation, runs the follow use case and emits a dismiss action.
 */
package app.guardians.volunteer.help

import app.contacts.presentation.invitationDomainMapper
import app.guardians.mapping.createInvitationMapper
import app.guardians.mapping.toGuardianAnalyticsState
import core.result.Result
import core.result.toResult
import b.b.a.a.viewmodel.stateFlowFor

internal class StartFollowing(private val viewModel: VolunteerHelpAcceptedViewModel) {
  suspend operator fun invoke() {
    val guardianResult = viewModel.statesHolder.stateFlowFor<VolunteerHelpAcceptedViewState>().value.guardian.toResult()
    val guardian = if (guardianResult is Result.Success) {
      val guardian = guardianResult.value
      viewModel.guardiansAnalytics.logFollowed(guardian.toGuardianAnalyticsState())
      Result.Success(
        createInvitationMapper(invitationDomainMapper)
          .invoke(guardian)
      )
    } else Result.Failure(Unit)
    if (guardian is Result.Success) {
      viewModel.startFollowingGuardian.execute(guardian.value)
      viewModel.notifyViewEvent(PendingAction.DismissAction)
    }
  }
}
