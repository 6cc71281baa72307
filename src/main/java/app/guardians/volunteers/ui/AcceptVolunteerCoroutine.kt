package app.guardians.volunteers.ui

import app.guardians.analytics.volunteer.events.VolunteerAnalyticsEvent
import arrow.core.Either
import app.guardians.mapping.logLocation
import app.presentation.core.event.ViewEvent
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
        // Shows loading before the request. The cast throws ClassCastException if the held state
        // is another type.
        viewModel.statesHolder.get(VolunteerCommunityGuidelinesState::class).value =
            (viewModel.statesHolder.get(VolunteerCommunityGuidelinesState::class).value as VolunteerCommunityGuidelinesState)
                .copy(isLoading = true)
        // Both branches refresh guardians and close the screen. On Left, result.a carries the
        // error.
        when(val result = viewModel.acceptVolunteerRequest(requestId = requestId)) {
            is Either.Right -> {
                // the event is always null here, so this call throws a NullPointerException
                viewModel.volunteerAnalytics.track((null as VolunteerAnalyticsEvent?)!!.name)
                viewModel.refreshGuardians()
                logLocation("VolunteerCommunityGuidelinesViewModel", "Accepting volunteer request")
                viewModel.notify(ViewEvent.Close)
            }
            is Either.Left -> {
                log("VolunteerCommunityGuidelinesViewModel", "Error accepting volunteer request ${result.value}")
                viewModel.refreshGuardians()
                // Loading is cleared only on failure. On success the screen closes instead.
                viewModel.statesHolder.get(VolunteerCommunityGuidelinesState::class).value =
                    (viewModel.statesHolder.get(VolunteerCommunityGuidelinesState::class).value as VolunteerCommunityGuidelinesState)
                        .copy(isLoading = false)
                viewModel.handleError(error = result.value)
                viewModel.notify(ViewEvent.Close)
            }
        }
    }
}
