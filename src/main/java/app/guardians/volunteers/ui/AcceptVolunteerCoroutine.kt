/*
 * Accepts a volunteer request through the view model and reports the outcome, using the view
 * model's state holder, analytics, error handling and navigation. The loading flag is raised
 * before the call. On success, analytics and a guardians refresh run before closing. On failure,
 * the flag is cleared and the error goes to handleError before closing. Both branches refresh
 * guardians and end with the close command.
 */
package app.guardians.volunteers.ui

import app.analytics.volunteer.VolunteerAction
import arrow.core.Either
import app.guardians.mapping.logLocation
import app.nav.fragment.NavCommand
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of the guidelines view model's onAgreeClicked:
 * accepts the volunteer request, then closes the screen.
 */
class AcceptVolunteerCoroutine constructor(
    private val requestId: String,
    private val viewModel: VolunteerCommunityGuidelinesViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Shows loading before the request.
        viewModel.states.get(VolunteerCommunityGuidelinesViewStates::class).value =
            viewModel.states.get(VolunteerCommunityGuidelinesViewStates::class).value
                .copy(isLoading = true)
        // acceptVolunteerRequest returns an Either: Right means the request was accepted, while
        // Left carries the failure value that is logged and then handled.
        when(val result = viewModel.acceptVolunteerRequest(requestId)) {
            is Either.Right -> {
                viewModel.volunteerAnalytics.logVolunteerActivity(VolunteerAction.AcceptedToHelp)
                viewModel.refreshGuardians()
                logLocation("VolunteerCommunityGuidelinesViewModel", "Accepting volunteer request")
                viewModel.notifyNavigation(NavCommand.CloseCommand)
            }
            is Either.Left -> {
                logLocation("VolunteerCommunityGuidelinesViewModel", "Error accepting volunteer request ${result.value}")
                viewModel.refreshGuardians()
                // Only the failure path clears isLoading; the success path leaves it true and
                // closes the screen instead.
                viewModel.states.get(VolunteerCommunityGuidelinesViewStates::class).value =
                    viewModel.states.get(VolunteerCommunityGuidelinesViewStates::class).value
                        .copy(isLoading = false)
                viewModel.handleError(result.value)
                viewModel.notifyNavigation(NavCommand.CloseCommand)
            }
        }
    }
}
