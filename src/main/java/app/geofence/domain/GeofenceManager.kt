/*
 * Turns saved places into Play services geofences and back. registerGeofences sends one request
 * for all the places. Single removals go by the request id each fence was given, and
 * removeAllGeofences drops every fence tied to the shared broadcast PendingIntent. Registration
 * runs in an IO scope owned by the manager, which clear() cancels. findPlace never asks Play
 * services; it measures the local saved places against the location itself.
 */
package app.geofence.domain

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import app.coroutines.CoroutineContexts
import app.geofence.receiver.GeofenceBroadcastReceiver
import app.guardians.mapping.logLocation
import app.location.UserLocation
import app.place.tag.Place
import arrow.core.Either
import arrow.core.flatMap
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext
import usecase.error.UseCaseError

/**
 * [GeofencingApi] over Play services' [GeofencingClient]: each saved place is a circular geofence
 * (its accuracy is the radius) keyed by the place's server id, else its local id; dwelling in and
 * leaving it reach [GeofenceBroadcastReceiver].
 */
class GeofenceManager(
    private val context: Context,
    private val coroutineContexts: CoroutineContexts,
    private val geofencingClient: GeofencingClient,
    private val getLocalSavedPlaces: GetLocalSavedPlaces,
) : GeofencingApi {

    /**
     * With a SupervisorJob, a failed registration does not cancel the others, and cancelChildren
     * in clear() leaves the scope usable for later calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContexts.ioContext)

    /**
     * Built once with request code 0, so registration and removeAllGeofences refer to the same
     * PendingIntent. FLAG_UPDATE_CURRENT keeps the existing intent rather than making a second
     * one.
     */
    private val pendingIntent: PendingIntent by lazy {
        PendingIntent.getBroadcast(
            context, 0, Intent(context, GeofenceBroadcastReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    @SuppressLint("MissingPermission")
    override suspend fun registerGeofences(geofences: List<Place>) {
        val fences = geofences.map { it.toGeofence() }
        // An empty list sends no request at all.
        if (fences.isEmpty()) return
        // INITIAL_TRIGGER_DWELL makes a device that is already inside a place report dwelling once
        // it has stayed for the loitering delay.
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL)
            .addGeofences(fences)
            .build()
        // This only starts the Play services task. Its result reaches the success or failure
        // listener later, after this block has returned.
        withContext(scope.coroutineContext) {
            geofencingClient.addGeofences(request, pendingIntent)
                .addOnSuccessListener(RegisterSuccessListener)
                .addOnFailureListener(RegisterFailureListener)
        }
    }

    override suspend fun updateGeofence(removePlace: Place, savedPlaces: List<Place>) {
        // The old fence is removed first; only then are the saved places handed to
        // UpdateGeofenceSuspendLambda.
        removeGeofence(removePlace)
        UpdateGeofenceSuspendLambda(this, savedPlaces)()
    }

    override suspend fun removeGeofence(removePlace: Place) {
        // Uses requestId(), the same id that toGeofence gives, so a place with no placeId and id 7
        // is removed as "7".
        geofencingClient.removeGeofences(listOf(removePlace.requestId()))
    }

    override suspend fun removeAllGeofences() {
        geofencingClient.removeGeofences(pendingIntent).addOnSuccessListener(RemoveAllSuccessListener)
    }

    /** Cancels the registrations still running. */
    override fun clear() = scope.coroutineContext.cancelChildren()

    /** The first saved place whose geofence, widened by [radius] meters, holds [userLocation]. */
    override suspend fun findPlace(userLocation: UserLocation, radius: Int): Either<UseCaseError, Place> =
        getLocalSavedPlaces(Unit).flatMap { places ->
            places.firstOrNull { place ->
                val distance = FloatArray(1)
                Location.distanceBetween(
                    userLocation.latitude, userLocation.longitude, place.latitude, place.longitude, distance
                )
                // The catch distance is the place's accuracy plus the caller's radius. With
                // accuracy 50 and radius 100, a user 120 meters away matches (120 ≤ 150) and one
                // 160 meters away does not.
                distance[0] <= place.accuracy + radius
            }?.let { Either.Right(it) } ?: Either.Left(UseCaseError.NotFound("No saved place at the location"))
        }

    /**
     * Registration and removal must both build the id here, since fences are looked up by this
     * string.
     */
    private fun Place.requestId(): String = placeId ?: id.toString()

    private fun Place.toGeofence(): Geofence {
        logLocation("GeofencingApi", "Geofence for $tag at $latitude,$longitude")
        return Geofence.Builder()
            .setRequestId(requestId())
            .setCircularRegion(latitude, longitude, accuracy.toFloat())
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL or Geofence.GEOFENCE_TRANSITION_EXIT)
            .setLoiteringDelay(LOITERING_DELAY_MS)
            .build()
    }

    private companion object {
        /**
         * One minute inside the circle before a dwell transition fires.
         */
        const val LOITERING_DELAY_MS = 60_000
    }
}
