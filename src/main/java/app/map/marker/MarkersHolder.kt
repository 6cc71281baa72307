/*
 * Replaces the marker snapshot under a lock, so each updater receives the previous updater's
 * result.
 */
package app.map.marker

class MarkersHolder(var markers: Markers = Markers()) {

    private val lock = Any()

    fun update(updater: (Markers) -> Markers) {
        synchronized(lock) {
            markers = updater(markers)
        }
    }

}
