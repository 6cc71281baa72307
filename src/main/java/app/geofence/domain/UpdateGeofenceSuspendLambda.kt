/*
 * Captures places and, when invoked, registers them through the parent GeofenceManager.
 */
package app.geofence.domain

import app.place.tag.Place

class UpdateGeofenceSuspendLambda(
    private val parent: GeofenceManager,
    private val geofences: List<Place>
) {
    
    suspend operator fun invoke() {
        parent.registerGeofences(geofences)
    }
}
