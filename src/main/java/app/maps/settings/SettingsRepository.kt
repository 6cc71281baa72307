package app.maps.settings

import core.result.Result

/**
 * Stores the satellite flag; failures carry Unit with no detail.
 */
interface SettingsRepository {
    suspend fun saveSatelliteViewEnabled(satelliteViewEnabled: Boolean): Result<Unit, Boolean>
    suspend fun loadSatelliteViewEnabled(): Result<Unit, Boolean>
}
