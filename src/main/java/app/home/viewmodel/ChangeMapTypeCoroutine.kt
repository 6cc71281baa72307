/*
 * Toggles the map between satellite and standard view. It inverts the stored flag and saves it,
 * and only after a successful save does it launch onMapTypeChanged.
 */
package app.home.viewmodel

import app.effect.MapsViewState
import core.result.Result
import core.result.map

internal suspend fun HomeViewModel.changeMapTypeCoroutine() {
    val settings = stateStore.stateFlowFor(MapsViewState::class).value.mapSettings

    // With satellite view on, true maps to false. A non-success settings result passes through map
    // unchanged, so the cast below skips the save and nothing happens.
    val changeResult = settings.map {
        !it.isSatelliteViewEnabled
    }

    (changeResult as? Result.Success)?.let { result ->
        mapsSettings
            .saveSatelliteViewEnabled(result.value)
            .let {
                (it as? Result.Success)?.let {
                    // A failed save also ends silently, leaving the map type as it was.
                    launchIo { onMapTypeChanged() }
                }
            }
    }
}
