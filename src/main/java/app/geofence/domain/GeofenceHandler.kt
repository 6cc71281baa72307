/*
 * Contract for reacting to a single Play services geofencing event.
 */
package app.geofence.domain

import com.google.android.gms.location.GeofencingEvent

interface GeofenceHandler {
    
    fun handle(geofencingEvent: GeofencingEvent)
    
}
