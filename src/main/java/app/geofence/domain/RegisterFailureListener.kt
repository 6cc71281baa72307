/*
 * Play services failure listener that only logs the geofence registration error under
 * GeofencingApi.
 */
package app.geofence.domain

import app.guardians.mapping.logLocation
import com.google.android.gms.tasks.OnFailureListener

object RegisterFailureListener : OnFailureListener {
    override fun onFailure(it: Exception) {
        logLocation("GeofencingApi", "registerGeofencingClient error $it")
    }
}
