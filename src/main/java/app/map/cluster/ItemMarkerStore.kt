package app.map.cluster

import com.google.android.gms.maps.model.BitmapDescriptor

internal class ItemMarkerStore(
    private val clusterRenderer: MapClusterRenderer
) : (MapClusterItem, BitmapDescriptor) -> Unit {

    override fun invoke(item: MapClusterItem, bitmapDescriptor: BitmapDescriptor) {
        // Keyed by the item, which is equal by content: a changed item gets an entry of its own.
        clusterRenderer.clusterItemMarkers[item] = item to bitmapDescriptor
    }
}
