/*
 * Predicate over tag-to-marker map entries that keeps only entries keyed by a GuardianMarker tag.
 */
package app.map.cluster

import app.map.marker.MarkerTag
import com.google.android.gms.maps.model.Marker

object ClusterTagFilter : (Map.Entry<MarkerTag, Marker>) -> Boolean {
    override fun invoke(entry: Map.Entry<MarkerTag, Marker>): Boolean =
        entry.key is MarkerTag.GuardianMarker
}
