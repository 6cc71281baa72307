package host.playservices

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in for the host's part of the fused location provider and the location settings check
 * (Google Play services, which is not here). Tests and the start feed the device's fixes with
 * [deliver]; the fused client hands them on as Play services does: the last fix to
 * `getLastLocation`, each new fix to every registered `LocationCallback` (on its looper) and
 * `PendingIntent` (a `LocationResult` extra). With no fix fed yet, the last fix is the platform
 * `LocationManager`'s last known location (where Robolectric simulates locations).
 */
object LocationHost {

    private const val EXTRA_LOCATION_RESULT = "com.google.android.gms.location.EXTRA_LOCATION_RESULT"

    /** The fix fed last, if any. */
    @Volatile
    var lastFix: Location? = null
        private set

    /** Whether the device's location settings satisfy every request (false: resolution required). */
    @Volatile
    var settingsSatisfied: Boolean = true

    private val callbacks = LinkedHashMap<LocationCallback, Looper>()
    private val intents = LinkedHashSet<PendingIntent>()

    /** A fix as the fused provider reports it, taken now. */
    fun fix(latitude: Double, longitude: Double, accuracy: Float = 10f): Location =
        Location("fused").apply {
            this.latitude = latitude
            this.longitude = longitude
            this.accuracy = accuracy
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }

    /** The device gets [location]: it becomes the last fix and reaches every registered request. */
    fun deliver(context: Context, location: Location) {
        lastFix = location
        val result = LocationResult.create(listOf(location))
        synchronized(this) { callbacks.toList() }.forEach { (callback, looper) ->
            Handler(looper).post { callback.onLocationResult(result) }
        }
        synchronized(this) { intents.toList() }.forEach { intent ->
            runCatching { intent.send(context, 0, Intent().putExtra(EXTRA_LOCATION_RESULT, result)) }
        }
    }

    /** Forgets fixes and requests (between tests). */
    fun reset() = synchronized(this) {
        lastFix = null
        settingsSatisfied = true
        callbacks.clear()
        intents.clear()
    }

    fun lastLocation(context: Context): Task<Location?> =
        Tasks.forResult(lastFix ?: platformLastKnown(context))

    fun requestUpdates(callback: LocationCallback, looper: Looper?): Task<Void?> {
        val target = looper ?: Looper.myLooper() ?: Looper.getMainLooper()
        synchronized(this) { callbacks[callback] = target }
        // A device with a fix reports it soon after the request.
        lastFix?.let { fix -> Handler(target).post { callback.onLocationResult(LocationResult.create(listOf(fix))) } }
        return Tasks.forResult(null)
    }

    fun requestUpdates(intent: PendingIntent): Task<Void?> {
        synchronized(this) { intents += intent }
        return Tasks.forResult(null)
    }

    fun removeUpdates(callback: LocationCallback): Task<Void?> {
        synchronized(this) { callbacks.remove(callback) }
        return Tasks.forResult(null)
    }

    fun removeUpdates(intent: PendingIntent): Task<Void?> {
        synchronized(this) { intents.remove(intent) }
        return Tasks.forResult(null)
    }

    /** Requests still registered, for tests and the start. */
    fun activeRequests(): Int = synchronized(this) { callbacks.size + intents.size }

    /** The settings check; off settings give the resolution Play services would: the location settings screen. */
    fun checkSettings(context: Context): Task<LocationSettingsResponse> = when (settingsSatisfied) {
        true -> Tasks.forResult(
            LocationSettingsResponse(
                LocationSettingsResult(Status.RESULT_SUCCESS, LocationSettingsStates(true, true, false, true, true, false))
            )
        )
        false -> Tasks.forException(
            ResolvableApiException(Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location settings are off",
                PendingIntent.getActivity(context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE)))
        )
    }

    private fun platformLastKnown(context: Context): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return listOf(LocationManager.FUSED_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
            .maxByOrNull { it.elapsedRealtimeNanos }
    }
}
