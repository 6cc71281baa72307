package host.playservices

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in for the host's part of geofencing (Google Play services, which is not here): it keeps
 * the app's geofences by request id with their `PendingIntent`, and a crossing that tests or the
 * start make with [trigger] reaches that intent as Play services sends it, extras that
 * `GeofencingEvent.fromIntent` reads.
 */
object GeofencingHost {

    private val fences = LinkedHashMap<String, Pair<Geofence, PendingIntent>>()

    fun add(request: GeofencingRequest, intent: PendingIntent): Task<Void?> {
        synchronized(this) { request.geofences.forEach { fences[it.requestId] = it to intent } }
        return Tasks.forResult(null)
    }

    fun remove(intent: PendingIntent): Task<Void?> {
        synchronized(this) { fences.values.removeAll { it.second == intent } }
        return Tasks.forResult(null)
    }

    fun remove(requestIds: List<String>): Task<Void?> {
        synchronized(this) { requestIds.forEach { fences.remove(it) } }
        return Tasks.forResult(null)
    }

    /** The request ids of the geofences registered now. */
    fun geofenceIds(): Set<String> = synchronized(this) { fences.keys.toSet() }

    /**
     * The device crosses the geofence [requestId] ([transition]: `Geofence.GEOFENCE_TRANSITION_*`)
     * at [location]. Returns false when no such geofence is registered.
     */
    fun trigger(context: Context, requestId: String, transition: Int, location: Location): Boolean {
        val (fence, intent) = synchronized(this) { fences[requestId] } ?: return false
        val parcel = Parcel.obtain()
        val bytes = try {
            (fence as Parcelable).writeToParcel(parcel, 0)
            parcel.marshall()
        } finally {
            parcel.recycle()
        }
        val fillIn = Intent()
            .putExtra("com.google.android.location.intent.extra.transition", transition)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(bytes))
            .putExtra("com.google.android.location.intent.extra.triggering_location", location)
        return runCatching { intent.send(context, 0, fillIn) }.isSuccess
    }

    fun reset() = synchronized(this) { fences.clear() }
}
