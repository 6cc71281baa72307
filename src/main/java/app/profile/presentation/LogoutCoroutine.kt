/*
 * Logs the user out. It first clears any earlier logout error, then runs the logout use case. On
 * success it emits NavigateToLogin, records an analytics event and navigates by action id.
 */
package app.profile.presentation

import app.guardians.mapping.logLocation
import arrow.core.Either
import arrow.core.None
import com.bradanix.profile.R
import arrow.core.Option

internal suspend fun ProfileViewModel.logout() {
    val clearedLogoutState = statesHolder.stateFlowFor(LogoutViewState::class).value.copy(error = None)
    statesHolder.stateFlowFor(LogoutViewState::class).update(clearedLogoutState)
    val logoutResult = logoutUseCase.execute(Unit)
    when (logoutResult) {
        is Either.Right -> {
            notifyViewEvent(ProfileAction.NavigateToLogin)
            authAnalytics.logLegacyTokenMigrationStarted()
            navigate(R.id.action_logout)
        }

        is Either.Left -> {
            logLocation(tag = "ProfileViewModel", message = "Error logging out ${logoutResult.value}")
            // Some("") marks the failure in the state, and the use case's error goes only to the
            // log.
            val failedLogoutState = statesHolder.stateFlowFor(LogoutViewState::class).value.copy(error = Option.fromNullable(""))
            statesHolder.stateFlowFor(LogoutViewState::class).update(failedLogoutState)
            // NavigateToLogin is sent on failure too, after the error has been stored.
            notifyViewEvent(ProfileAction.NavigateToLogin)
        }
    }
}
