/*
 * Saves and loads the satellite-view setting, returning a Result whose error side is Unit.
 */
package app.maps.settings

import core.result.Result

interface MapsSettings {
    suspend fun saveSatelliteViewEnabled(satelliteViewEnabled: Boolean): Result<Unit, Boolean>

    suspend fun loadMapSettings(): Result<Unit, MapSettings>
}
