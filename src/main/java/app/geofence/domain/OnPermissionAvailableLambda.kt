/*
 * Wraps a fixed list of places; invoking it simply returns that list.
 */
package app.geofence.domain

import app.place.tag.Place

class OnPermissionAvailableLambda(private val geofences: List<Place>) {

    suspend operator fun invoke(): List<Place> {
        return geofences
    }

}
