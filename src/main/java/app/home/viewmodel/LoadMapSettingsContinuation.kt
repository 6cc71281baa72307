package app.home.viewmodel

import app.effect.MapsViewState

internal class LoadMapSettingsContinuation(
    private val viewModel: HomeViewModel
) {
    suspend fun invokeSuspend() {
        val stateHolder = viewModel.stateStore
        // The current state is read before the settings are loaded
        val mapsState = stateHolder.stateFlowFor(MapsViewState::class).value
        val settings = viewModel.mapsSettings.loadMapSettings()
        // Only mapSettings changes. Every other field keeps the value read before loadMapSettings
        // was called.
        stateHolder.stateFlowFor(MapsViewState::class).value = mapsState.copy(mapSettings = settings)
    }
}
