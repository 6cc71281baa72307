/*
 * Rejects a pending volunteer request for the current user, with loading shown around the call. On
 * success it logs the rejection, refreshes guardians and dismisses the view. On failure it logs
 * and handles the error, and guardians are still refreshed.
 */
package app.volunteer.request

import app.analytics.volunteer.VolunteerAction
import app.guardians.mapping.logError
import app.presentation.core.event.ViewEvents
import arrow.core.flatMap

internal suspend fun PendingVolunteerRequestViewModel.onConfirmRejectClick() {
    mutableViewStateFlow.apply {
        value = value.copy(isLoading = true)
    }

    // Rejection runs only after the user id lookup succeeds; an id failure goes straight to
    // onLeft.
    getUserIdResult()
        .flatMap { rejectVolunteerRequest.execute(it) }
        .onRight {
            volunteerAnalytics.logVolunteerActivity(VolunteerAction.RejectedToHelp)
            refreshGuardians()
            notifyViewEvent(ViewEvents.Dismiss)
        }
        .onLeft {
            logError("Error rejecting volunteer request ", it)
            handleError(it)
            refreshGuardians()
        }

    // Loading is reset once either outcome has been handled.
    mutableViewStateFlow.apply {
        value = value.copy(isLoading = false)
    }
}
