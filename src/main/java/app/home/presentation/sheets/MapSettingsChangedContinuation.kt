package app.home.presentation.sheets

import core.result.Result
import app.maps.settings.MapSettings
import app.utils.resolveMapType
import com.google.android.gms.maps.GoogleMap

internal class MapSettingsChangedContinuation(private val settings: MapSettings) {
/**
 * Only a Right result changes the map type; a Left leaves it unchanged.
 */
suspend fun invoke(map: GoogleMap): Unit = when (val result = resolveMapType(map, settings.satelliteViewEnabled)) {
is Result.Success -> {
map.mapType = result.value
}
is Result.Failure -> Unit
}
}
