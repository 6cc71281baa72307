package app.guardians.places

import app.core.result.Failure
import app.core.result.Success
import app.guardians.map2.applyMapType
import app.maps.settings.MapSettings
import com.google.android.gms.maps.GoogleMap

/**
 * If the map type cannot be applied, the current type is kept.
 */
private suspend fun mapSettingsCoroutine(
    map: GoogleMap,
    it: MapSettings
) = when (val result = map.applyMapType(it.mapType)) {
    is Success -> map.setMapType(result.value)
    is Failure -> Unit
}
