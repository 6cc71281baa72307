/*
 * Play services success listener that only logs successful geofence registration under
 * GeofencingApi.
 */
package app.geofence.domain

import app.guardians.mapping.logLocation
import com.google.android.gms.tasks.OnSuccessListener

object RegisterSuccessListener : OnSuccessListener<Void?> {
    override fun onSuccess(it: Void?) {
        logLocation("GeofencingApi", "registerGeofencingClient success")
    }
}
