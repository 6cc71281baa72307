package app.volunteer.request

import app.analytics.volunteer.VolunteerAction
import app.guardians.mapping.logError

internal suspend fun PendingVolunteerRequestViewModel.onConfirmCancelHelpClick() {
    mutableViewStateFlow.apply {
        value = value.copy(isLoading = true)
    }

    // Guardians are refreshed whether cancelling succeeds or fails, but the screen closes only on
    // success.
    getUserIdResult()
        .flatMap { cancelVolunteerRequest.execute(it) }
        .onSuccess {
            volunteerAnalytics.track(VolunteerAction.HelpWithdrawn)
            refreshGuardians()
            notifyViewEvent(PendingVolunteerRequestViewEvent.CloseScreen)
        }
        .onFailure {
            logError("Error cancelling volunteer request ", it)
            handleError(it)
            refreshGuardians()
        }

    // Loading is cleared after either outcome.
    mutableViewStateFlow.apply {
        value = value.copy(isLoading = false)
    }
}
