/*
 * Applies the satellite-view setting to a GoogleMap by resolving the map type and assigning it
 * only on success.
 */
package app.home.presentation.sheets

import core.result.Result
import core.result.toResult
import app.maps.settings.MapSettings
import app.guardians.map2.getUserMapType
import com.google.android.gms.maps.GoogleMap

internal class MapSettingsChangedContinuation(private val settings: MapSettings) {
/**
 * On failure the map keeps its current map type.
 */
suspend fun invoke(map: GoogleMap): Unit = when (val result = map.getUserMapType(settings.isSatelliteViewEnabled).toResult()) {
is Result.Success -> {
map.mapType = result.value
}
is Result.Failure -> Unit
}
}
