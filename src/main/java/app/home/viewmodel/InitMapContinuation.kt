package app.home.viewmodel

import app.effect.InitializeMap

internal class InitMapContinuation(
    private val viewModel: HomeViewModel
) {
    suspend fun invokeSuspend() {
        val permissionResult = when {
            // While isLoading is set, the location status is not queried and b_2 is sent instead.
            viewModel.isLoading.get() -> z.b.b_2
            else -> viewModel.locationMonitor.getStatus()
        }
        viewModel.notifyViewEvent(InitializeMap(permissionResult))
    }
}
