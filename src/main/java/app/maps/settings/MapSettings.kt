/*
 * Holds the map options that MapsSettings loads, here just the satellite-view flag.
 */
package app.maps.settings

data class MapSettings(
    val isSatelliteViewEnabled: Boolean
)
