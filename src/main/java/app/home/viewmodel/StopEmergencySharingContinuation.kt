/*
 * Stops the not-feeling-safe sharing. A successful stop ends with the not-feeling-safe flag
 * cleared in the user state. A Left error is logged with its value and passed to the view model's
 * error handling.
 */
package app.home.viewmodel

import app.effect.EmergencyLocationViewState
import app.effect.UserViewState
import app.guardians.mapping.logLocation
import arrow.core.Either

internal class StopEmergencySharingContinuation(
    private val viewModel: HomeViewModel
) {
    suspend fun invokeSuspend() {
        val result = viewModel.guardianSafety.stopNotFeelingSafeSharing()
        when (result) {
            is Either.Right -> {
                logLocation("HomeViewModel", "Stopped emergency sharing")
                viewModel.safetyAnalytics.logEmergencySharingStopped()
                // On success, analytics, the guardian refetch and the emergency state reset run in order.
                viewModel.fetchGuardians()
                // reset() builds the cleared emergency state from the current value, and that
                // value is then written back to the same flow.
                val emergencyLocationState =
                    viewModel.stateHolder.stateFlowFor(EmergencyLocationViewState::class).value.reset()
                viewModel.stateHolder.stateFlowFor(EmergencyLocationViewState::class).value = emergencyLocationState
                // apply updates the user state flow in place, copying the current value with only
                // isNotFeelingSafeEnabled changed.
                viewModel.stateHolder.stateFlowFor(UserViewState::class).apply { value = value.copy(isNotFeelingSafeEnabled = false) }
            }
            is Either.Left -> {
                val error = result.value
                logLocation("HomeViewModel", "Error stopping emergency sharing $error")
                viewModel.handleError(error)
            }
        }
    }
}
