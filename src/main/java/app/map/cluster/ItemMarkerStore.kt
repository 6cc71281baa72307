package app.map.cluster

import com.google.android.gms.maps.model.BitmapDescriptor

internal class ItemMarkerStore(
    private val clusterRenderer: MapClusterRenderer
) : (MapClusterItem, BitmapDescriptor) -> Unit {

    override fun invoke(item: MapClusterItem, bitmapDescriptor: BitmapDescriptor) {
        // Keyed by tag-only equality, so a newer item with the same tag overwrites the entry.
        clusterRenderer.clusterItemMarkers[item] = item to bitmapDescriptor
    }
}
