/*
 * Stores the satellite-view flag; both calls report failure as Either's Unit left side.
 */
package app.maps.settings

import arrow.core.Either

interface SettingsRepository {
    suspend fun setSatelliteViewEnabled(enabled: Boolean): Either<Unit, Boolean>
    suspend fun isSatelliteViewEnabled(): Either<Unit, Boolean>
}
