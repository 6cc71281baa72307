/*
 * Clears the location error banner in the user location view state, then starts background
 * location scheduling through launchMain.
 */
package app.home.viewmodel

import app.maybe.unitMaybe
import app.effect.UserLocationViewState
import app.guardians.mapping.logLocation

internal class OnLocationReady(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        logLocation("HomeViewModel", "onLocationReady")
        viewModel.apply {
            stateHolder.apply {
                stateFlowFor(UserLocationViewState::class).value = stateFlowFor(UserLocationViewState::class).value.copy(
                    locationErrorBanner = unitMaybe(),
                )
            }
            // The scheduling is launched rather than awaited, so invoke returns before it
            // finishes.
            launchMain { ScheduleBackgroundLocationUpdates(viewModel)() }
        }
    }
}
