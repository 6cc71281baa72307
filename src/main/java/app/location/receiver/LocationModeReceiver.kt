package app.location.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import p.b0.v
import z.b.b
import z.b.e

/**
 * Reports whether location is enabled each time the location mode changes.
 */
class LocationModeReceiver(
    private val onLocationEnabledChanged: (Boolean) -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents and any other action are ignored, so the callback never fires for them.
        when (intent?.action) {
            LocationManager.MODE_CHANGED_ACTION -> {
                // Each step only runs when the previous one produced a value
                when (val contextOption = v.I1(context)) {
                    is b -> Unit
                    is e -> when (val managerOption =
                        v.I1(ContextCompat.getSystemService(contextOption.b, LocationManager::class.java))) {
                        is b -> Unit
                        is e -> onLocationEnabledChanged(LocationManagerCompat.isLocationEnabled(managerOption.b))
                    }
                }
            }
        }
    }

}
