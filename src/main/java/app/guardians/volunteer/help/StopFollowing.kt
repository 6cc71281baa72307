/*
 * Stops following by first logging an unfollow analytics event for the loaded guardian and then
 * running the stop-following use case.
 */
package app.guardians.volunteer.help

import app.guardians.mapping.toGuardianAnalyticsState
import core.result.Result
import core.result.toResult
import b.b.a.a.viewmodel.stateFlowFor

internal class StopFollowing(private val viewModel: VolunteerHelpAcceptedViewModel) {
  suspend operator fun invoke() {
    // The unfollow is only logged when a guardian is loaded
    viewModel.statesHolder.stateFlowFor<VolunteerHelpAcceptedViewState>().value.guardian.toResult()
      .also { guardian ->
        guardian.takeIf { it is Result.Success }
          ?.let {
            viewModel.guardiansAnalytics.logUnfollowed((guardian as Result.Success).value.toGuardianAnalyticsState())
          }
      }
    // This runs even when no guardian is loaded, because the use case takes Unit rather than a
    // guardian.
    viewModel.stopFollowingGuardians.execute(Unit)
  }
}
