package app.home.viewmodel

import app.effect.MapsViewState
import core.result.Result

/**
 * Inverts the stored satellite flag, so each call toggles it. A failed read or save skips
 * onMapTypeChanged.
 */
internal suspend fun HomeViewModel.changeMapTypeCoroutine() {
    val settings = local.stateFlow<MapsViewState>().value.mapSettings

    val changeResult = settings.map {
        !it.satelliteViewEnabled
    }

    (changeResult as? Result.Success)?.let { result ->
        mapsSettings
            .saveSatelliteViewEnabled(result.value)
            .let {
                (it as? Result.Success)?.let {
                    launchIo { onMapTypeChanged() }
                }
            }
    }
}
