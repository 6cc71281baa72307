/*
 * Cancels a pending volunteer request for the current user, with loading shown around the call. On
 * success it logs analytics, refreshes guardians and dismisses the view. On failure it logs and
 * handles the error, and guardians are still refreshed.
 */
package app.volunteer.request

import app.analytics.volunteer.VolunteerAction
import app.guardians.mapping.logError
import app.presentation.core.event.ViewEvents
import arrow.core.flatMap

internal suspend fun PendingVolunteerRequestViewModel.onConfirmCancelHelpClick() {
    mutableViewStateFlow.apply {
        value = value.copy(isLoading = true)
    }

    // Cancelling runs only if the user id was found; if the id lookup fails, the onLeft branch
    // handles that error.
    getUserIdResult()
        .flatMap { cancelVolunteerRequest.execute(it) }
        .onRight {
            volunteerAnalytics.logVolunteerActivity(VolunteerAction.HelpWithdrawn)
            refreshGuardians()
            notifyViewEvent(ViewEvents.Dismiss)
        }
        .onLeft {
            logError("Error cancelling volunteer request ", it)
            handleError(it)
            refreshGuardians()
        }

    // Loading is cleared once either branch has run.
    mutableViewStateFlow.apply {
        value = value.copy(isLoading = false)
    }
}
