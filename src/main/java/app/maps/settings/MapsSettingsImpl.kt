/*
 * Adapts SettingsRepository's Either results to Result. Saving passes the repository outcome
 * straight through, while loading wraps the flag in MapSettings.
 */
package app.maps.settings

import app.invitations.mapping.runCatchingResult
import core.result.Result
import core.result.toResult

class MapsSettingsImpl(
    private val settingsRepo: SettingsRepository
): MapsSettings {

    override suspend fun saveSatelliteViewEnabled(satelliteViewEnabled: Boolean) =
        settingsRepo.setSatelliteViewEnabled(satelliteViewEnabled).toResult()

    override suspend fun loadMapSettings() = runCatchingResult {
        val satelliteModeEnabled =
            when (val result = settingsRepo.isSatelliteViewEnabled().toResult()) {
                is Result.Success -> result.value
                is Result.Failure -> false
            }

        MapSettings(satelliteModeEnabled)
    }.mapLeft { }.toResult()
}
