/*
 * Builds a cold flow that, once collected, checks the device's location settings for the request.
 * It then either registers for fused location updates or emits one settings-not-satisfied result.
 * Locations reach the channel through LocationChangeListener wrapped in LocationCallbackAdapter,
 * while availability changes are only logged. When the collector cancels, the same callback is
 * unregistered.
 */
package app.location.google

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import app.coroutines.safeOffer
import app.location.LocationFailure
import app.location.ResultBase as UserLocationResult
import app.location.LocationSettingsSatisfied
import app.location.LocationResult2.SettingsNotSatisfied
import app.logging.logDebug
import app.mapping.checkLocationSettings
import app.guardians.mapping.logLocation
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import arrow.core.Either

@SuppressLint("MissingPermission")
fun locationUpdatesFlow(
    request: LocationRequest,
    context: Context,
    client: FusedLocationProviderClient
): Flow<UserLocationResult> = callbackFlow {
    logDebug("Start_Location_Updates_Request", "Request => \n$request")
    logLocation("LocationProvider", "Build location flow for\n$request")

    val locationChangeListener = LocationChangeListener(this)
    val locationAvailabilityChangeListener = AvailabilityChangeListener

    val locationCallback: LocationCallback =
        LocationCallbackAdapter(locationChangeListener, locationAvailabilityChangeListener)

    val result: Either<LocationFailure, LocationSettingsSatisfied> =
        context.checkLocationSettings(request)
    // On the Left branch no updates are requested, yet the flow stays open until the collector
    // cancels, because awaitClose still suspends.
    when (result) {
        is Either.Right -> {
            client.requestLocationUpdates(
                request,
                locationCallback,
                Looper.getMainLooper()
            )
        }
        is Either.Left -> safeOffer(SettingsNotSatisfied(result.value))
    }

    awaitClose {
        logDebug("Stop_Location_Updates_Request", "Request => \n$request")
        // Keeping the one callback instance from above is what lets this removal match the earlier
        // registration.
        client.removeLocationUpdates(locationCallback)
    }
}
