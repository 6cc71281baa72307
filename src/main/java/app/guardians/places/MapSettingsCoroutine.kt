/*
 * Applies the user's map type, derived from the satellite-view setting, to the map; when that
 * lookup fails, the map keeps its current type.
 */
package app.guardians.places

import app.guardians.map2.getUserMapType
import arrow.core.Either.Left as Failure
import arrow.core.Either.Right as Success
import app.maps.settings.MapSettings
import com.google.android.gms.maps.GoogleMap

internal suspend fun mapSettingsCoroutine(
    map: GoogleMap,
    it: MapSettings
) = when (val result = map.getUserMapType(it.isSatelliteViewEnabled)) {
    is Success -> map.setMapType(result.value)
    is Failure -> Unit
}
