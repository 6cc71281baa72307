/*
 * Takes the geofence broadcasts and passes each readable, error-free event to the injected
 * handler; anything else is logged and dropped.
 */
package app.geofence.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.geofence.domain.GeofenceHandler
import app.guardians.mapping.logLocation
import com.google.android.gms.location.GeofencingEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Target of the geofences' PendingIntent (GeofenceManager): Play services sends each crossing
 * here, and the event goes to the [GeofenceHandler].
 */
class GeofenceBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Resolved from Koin on first use, because the system creates receivers without constructor
     * arguments.
     */
    private val geofenceHandler: GeofenceHandler by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        val event = intent?.let { GeofencingEvent.fromIntent(it) }
        // A missing intent or event and an event with an error both stop here; for a missing one
        // the log shows null as the code.
        if (event == null || event.hasError()) {
            logLocation(TAG, "Geofencing event error ${event?.errorCode}")
            return
        }
        geofenceHandler.handle(event)
    }

    private companion object {
        const val TAG = "GeofenceBroadcastReceiver"
    }
}
