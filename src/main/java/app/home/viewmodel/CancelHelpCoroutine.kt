/*
 * Cancels a volunteer request. Success records a HelpCancelled analytics event, and failure is
 * logged and handed to handleError.
 */
package app.home.viewmodel

import app.analytics.volunteer.VolunteerAction
import core.result.Result
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.logLocation

internal suspend fun HomeViewModel.cancelHelp(request: GuardianUiModel) {
    when (val result = cancelVolunteerRequest(request.id)) {
        is Result.Success -> {
            volunteerAnalytics.track(VolunteerAction.HelpCancelled)
        }
        is Result.Failure -> {
            logLocation("HomeViewModel", "Error cancelling volunteer request ${result.value}")
            handleError(result.value)
        }
    }
    // This runs after either outcome, so guardians are fetched again even when the cancel fails.
    fetchGuardians()
}
