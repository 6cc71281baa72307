package app.profile.presentation

import app.guardians.mapping.logLocation
import com.bradanix.profile.R

internal suspend fun ProfileViewModel.logout() {
    // Clear the previous error before the new attempt.
    val clearedLogoutState = statesHolder.stateFlowFor(LogoutViewState::class).value.copy(error = z.b.b_2)
    statesHolder.stateFlowFor(LogoutViewState::class).update(clearedLogoutState)
    val logoutResult = logoutUseCase.execute(Unit)
    when (logoutResult) {
        is z.b.a.b_2 -> {
            notifyViewEvent(ProfileAction.NavigateToLogin)
            logoutTracker.trackLogout()
            navigate(R.id.action_logout)
        }

        is z.b.a.a_2 -> {
            logLocation(tag = "ProfileViewModel", message = "Error logging out ${logoutResult.a_4}")
            val failedLogoutState = statesHolder.stateFlowFor(LogoutViewState::class).value.copy(error = p.b0.v.I1(""))
            statesHolder.stateFlowFor(LogoutViewState::class).update(failedLogoutState)
            // Login navigation happens on failure too; only the z.b.a.b_2 branch tracks logout and
            // follows action_logout.
            notifyViewEvent(ProfileAction.NavigateToLogin)
        }
    }
}
