/*
 * Runs the removal of one volunteer once the user confirms, through the view model's use case,
 * analytics, logging, guardian refresh and view events. On success it also closes the sheet; on
 * failure it passes the error to the view model's error handling. Guardians are refreshed either
 * way.
 */
package app.guardians.volunteer.help

import app.analytics.volunteer.VolunteerAction
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.logLocation
import app.logging.MessageFormatter
import core.result.Result
import core.result.toResult
import b.b.a.a.viewmodel.stateFlowFor
import app.presentation.core.event.ViewEvents.Dismiss as CloseSheet

internal class ConfirmRemoveVolunteer(
  private val volunteer: GuardianUiModel,
  private val viewModel: VolunteerHelpAcceptedViewModel
) {
  suspend operator fun invoke() {
    when (val result = viewModel.removeVolunteer.execute(volunteer.id).toResult()) {
      is Result.Success -> {
        viewModel.volunteerAnalytics.logVolunteerActivity(VolunteerAction.RemoveVolunteer)
        logLocation("VolunteerHelpAcceptedViewModel", "Volunteer removed success")
        viewModel.refreshGuardians()
        viewModel.notifyViewEvent(CloseSheet)
      }
      is Result.Failure -> {
        MessageFormatter.logError("Error removing volunteer ", result.value, "VolunteerHelpAcceptedViewModel")
        viewModel.handleError(result.value)
        viewModel.refreshGuardians()
      }
    }
    // This runs after both branches, so the removal loading flag is cleared on success and on
    // failure alike.
    with(viewModel.stateHolder) { stateFlowFor<RemoveVolunteerState>().value = RemoveVolunteerState(isLoading = false) }
  }
}
