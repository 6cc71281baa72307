/*
 * Listens for the system location-mode broadcast and tells the given function whether location is
 * now enabled, as read from LocationManager. Any other action, a null context or a missing
 * LocationManager is ignored silently.
 */
package app.location.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import arrow.core.None
import arrow.core.Some
import arrow.core.Option

/**
 * Callers must register this for MODE_CHANGED_ACTION themselves. The function gets the current
 * state, not a change, so repeated broadcasts can pass the same value again.
 */
class LocationModeReceiver(
    private val onLocationEnabledChanged: (Boolean) -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            LocationManager.MODE_CHANGED_ACTION -> {
                // Each step only runs when the previous one produced a value
                when (val contextOption = Option.fromNullable(context)) {
                    is None -> Unit
                    is Some -> when (val managerOption =
                        Option.fromNullable(ContextCompat.getSystemService(contextOption.value, LocationManager::class.java))) {
                        is None -> Unit
                        is Some -> onLocationEnabledChanged(LocationManagerCompat.isLocationEnabled(managerOption.value))
                    }
                }
            }
        }
    }

}
