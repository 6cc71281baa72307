/*
 * Sends the map-initialize view event. It passes None while loading, and otherwise the location
 * monitor's current status.
 */
package app.home.viewmodel

import app.effect.ViewEffect.InitializeMap
import arrow.core.None

internal class InitMapContinuation(
    private val viewModel: HomeViewModel
) {
    suspend fun invokeSuspend() {
        val permissionResult = when {
            viewModel.isLoading.get() -> None
            else -> viewModel.locationMonitor.getStatus()
        }
        viewModel.notifyViewEvent(InitializeMap(permissionResult))
    }
}
