package app.volunteer.request

import app.analytics.volunteer.VolunteerAction
import app.guardians.mapping.logError

internal suspend fun PendingVolunteerRequestViewModel.onConfirmRejectClick() {
    mutableViewStateFlow.apply {
        value = value.copy(isLoading = true)
    }

    // Guardians are refreshed whether rejecting succeeds or fails, but the screen closes only on
    // success.
    getUserIdResult()
        .flatMap { rejectVolunteerRequest.execute(it) }
        .onSuccess {
            volunteerAnalytics.track(VolunteerAction.RejectedToHelp)
            refreshGuardians()
            notifyViewEvent(PendingVolunteerRequestViewEvent.CloseScreen)
        }
        .onFailure {
            logError("Error rejecting volunteer request ", it)
            handleError(it)
            refreshGuardians()
        }

    // Loading is cleared after either outcome.
    mutableViewStateFlow.apply {
        value = value.copy(isLoading = false)
    }
}
