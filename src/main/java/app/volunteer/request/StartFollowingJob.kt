/*
 * Follows the guardian held in the accepted request's state. The guardian is logged as followed,
 * mapped with the invitation mapper and passed to the follow use case, and then the view is told
 * following started. Nothing happens when the state has no guardian.
 */
package app.volunteer.request

import b.b.a.a.viewmodel.stateFlowFor
import app.contacts.presentation.invitationDomainMapper
import app.guardians.mapping.createInvitationMapper
import app.guardians.mapping.toGuardianAnalyticsState
import arrow.core.Some

// Starts following the guardian of the accepted request
internal class StartFollowingJob
constructor(private val viewModel: AcceptedVolunteerRequestViewModel) {

    suspend operator fun invoke() {
        val state =
            viewModel.stateHolder.stateFlowFor<AcceptedVolunteerRequestViewState>().value as AcceptedVolunteerRequestViewState
        // The analytics call sits inside map, so it fires only when a guardian is present.
        val guardian = state.guardian.map {
            viewModel.guardiansAnalytics.logFollowed(it.toGuardianAnalyticsState())
            createInvitationMapper(invitationDomainMapper)(it)
        }
        // There is a guardian associated with the current state, start following
        if (guardian is Some) {
            viewModel.startFollowingGuardian.execute(guardian.value)
            viewModel.notifyViewEvent(AcceptedVolunteerRequestEvent.FollowingStarted)
        }
    }
}
