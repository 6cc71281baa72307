/*
 * When invoked, passes the stored item and its marker to clusterRenderer.onClusterItemMarkerReady
 * and does nothing else.
 */
package app.map.cluster

import com.google.android.gms.maps.model.Marker

internal class MarkerPutRunnable(
    private val clusterRenderer: MapClusterRenderer,
    private val item: MapClusterItem,
    private val marker: Marker
) : () -> Unit {

    override fun invoke() {
        clusterRenderer.onClusterItemMarkerReady(item, marker)
    }
}
