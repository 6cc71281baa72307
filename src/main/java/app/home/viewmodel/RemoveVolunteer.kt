/*
 * Removes a volunteer by guardian id; on success it tracks the removal in analytics and logs it,
 * and on failure it logs the error and passes it to handleError.
 */
package app.home.viewmodel

import app.analytics.volunteer.RemoveVolunteer
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.logLocation

private suspend fun HomeViewModel.removeVolunteer(request: GuardianUiModel) {
    removeVolunteerUseCase.execute(request.guardianId)
        .mapSuccess {
            volunteerAnalytics.track(RemoveVolunteer)
            logLocation("HomeViewModel", "Volunteer removed success")
            // Both branches re-fetch the volunteer count, so it is refreshed whether or not the
            // removal succeeded.
            refreshVolunteersCount()
        }.mapFailure {
            logLocation("HomeViewModel", "Error removing volunteer $it")
            handleError(it)
            refreshVolunteersCount()
        }
}
