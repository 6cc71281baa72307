/*
 * Exposes the satellite-view preference through SettingsRepository. Each read and write is wrapped
 * in runEither, and mapLeft collapses any failure to Left(Unit), so callers learn only whether the
 * call succeeded.
 */
package maps.settings

import app.maps.settings.SettingsRepository
import arrow.core.Either
import app.guardians.map2.tryEither as runEither

class MapsSettingsRepoImpl(
    private val mapSettingsPref: MapSettingsPref
) : SettingsRepository {

    override suspend fun setSatelliteViewEnabled(
        enabled: Boolean
    ): Either<Unit, Boolean> =
        runEither {
            // The Right value repeats the requested value rather than reading it back from
            // storage.
            mapSettingsPref.isSatelliteViewEnabled = enabled
            enabled
        }.mapLeft { }

    override suspend fun isSatelliteViewEnabled(): Either<Unit, Boolean> =
        runEither { mapSettingsPref.isSatelliteViewEnabled }.mapLeft { }
}
