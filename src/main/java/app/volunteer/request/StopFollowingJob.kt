/*
 * Stops following. The unfollow is logged only when the state holds a guardian, but the
 * stop-following use case runs with Unit either way and names no guardian.
 */
package app.volunteer.request

import b.b.a.a.viewmodel.stateFlowFor
import app.guardians.mapping.toGuardianAnalyticsState
import arrow.core.Some

internal class StopFollowingJob
constructor(private val viewModel: AcceptedVolunteerRequestViewModel) {

    suspend operator fun invoke() {
        val state =
            viewModel.stateHolder.stateFlowFor<AcceptedVolunteerRequestViewState>().value as AcceptedVolunteerRequestViewState
        val guardian = state.guardian
        if (guardian is Some) {
            viewModel.guardiansAnalytics.logUnfollowed(guardian.value.toGuardianAnalyticsState())
        }
        viewModel.stopFollowingGuardians.execute(Unit)
    }
}
