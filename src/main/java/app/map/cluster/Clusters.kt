package app.map.cluster

import app.map.marker.MarkerTag

/**
 * All clusters with user items
 */
data class Clusters(
    val clusters: Map<MarkerTag, MapClusterItem> = emptyMap()
)
