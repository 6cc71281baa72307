/*
 * Play services success listener that only logs that removing all geofences succeeded.
 */
package app.geofence.domain

import app.guardians.mapping.logLocation
import com.google.android.gms.tasks.OnSuccessListener

object RemoveAllSuccessListener : OnSuccessListener<Void?> {
    override fun onSuccess(it: Void?) {
        logLocation("GeofencingApi", "removeAllGeofences success")
    }
}
