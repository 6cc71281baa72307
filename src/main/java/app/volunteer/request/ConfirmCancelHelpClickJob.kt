/*
 * Cancels the accepted request on the backend for the guardian held in the view model's state,
 * with the state's loading flag raised before the call and lowered after it. The guardian's user
 * id goes to the cancel use case. On success the job logs analytics, refreshes guardians and emits
 * the dismiss event. On failure it logs, passes the error to the view model's handler and still
 * refreshes guardians.
 */
package app.volunteer.request

import b.b.a.a.viewmodel.stateFlowFor
import app.analytics.volunteer.VolunteerAction
import core.result.toResult
import core.result.Result
import usecase.error.UseCaseError
import app.presentation.core.event.ViewEvents.Dismiss as Refresh
import core.result.flatMap
import core.result.mapLeft
import app.guardians.mapping.logError

/*
Cancels the accepted volunteer request
 */
internal class ConfirmCancelHelpClickJob
constructor(private val viewModel: AcceptedVolunteerRequestViewModel) {

    suspend operator fun invoke() {

        // Start loading
        viewModel.stateHolder.stateFlowFor<AcceptedVolunteerRequestViewState>().value =
            (viewModel.stateHolder.stateFlowFor<AcceptedVolunteerRequestViewState>().value as AcceptedVolunteerRequestViewState)
                .copy(isLoading = true)

        // Retrieve the user id of the guardian
        val state =
            viewModel.stateHolder.stateFlowFor<AcceptedVolunteerRequestViewState>().value as AcceptedVolunteerRequestViewState
        // With no guardian in state, user is empty and the cancel call is never made.
        val user = state.guardian.map { it.userId }

        // mapLeft replaces any failure from turning the optional id into a result with the
        // "Missing user id" error, and only then does flatMap run the cancel call.
        when (val result = user.toResult()
            .mapLeft { UseCaseError.Custom("Missing user id") }
            .flatMap { userId ->
                // Cancel the request
                viewModel.cancelVolunteerRequest.execute(userId).toResult()
            }) {
            is Result.Success -> {
                // Log, refresh guardians & emit event
                viewModel.volunteerAnalytics.logVolunteerActivity(VolunteerAction.HelpCancelled)
                viewModel.refreshGuardians()
                // Refresh is ViewEvents.Dismiss under an import alias.
                viewModel.notifyViewEvent(Refresh)
            }
            is Result.Failure -> {
                logError("PendingVolunteerRequestViewModel",
                    "Error cancelling volunteer request ",
                    result.error)
                viewModel.handleError(result.error)
                viewModel.refreshGuardians()
            }
        }

        // Stop loading
        viewModel.stateHolder.stateFlowFor<AcceptedVolunteerRequestViewState>().value =
            (viewModel.stateHolder.stateFlowFor<AcceptedVolunteerRequestViewState>().value as AcceptedVolunteerRequestViewState)
                .copy(isLoading = false)
    }
}
