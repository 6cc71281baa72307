package app.home.viewmodel

import app.effect.UserLocationViewState
import app.maybe.unitMaybe

/**
 * Runs on every healthy location-stream event, so a banner left by an earlier location error
 * clears once locations flow again.
 */
internal class LocationSharingEventsCoroutine(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke() {
        // Only the error banner is reset; every other field keeps its current value.
        with(viewModel.stateHolder) {
            stateFlowFor(UserLocationViewState::class).value =
                stateFlowFor(UserLocationViewState::class).value.copy(
                    locationErrorBanner = unitMaybe(),
                )
        }
    }
}
