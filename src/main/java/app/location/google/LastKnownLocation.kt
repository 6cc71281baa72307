/*
 * Suspends until the fused client's last-location task finishes, then logs the result and returns
 * it unchanged; the location may be null.
 */
package app.location.google

import android.annotation.SuppressLint
import android.location.Location
import app.mapping.awaitTask
import app.guardians.mapping.logLocation
import com.google.android.gms.location.FusedLocationProviderClient

@SuppressLint("MissingPermission")
suspend fun lastKnownLocation(client: FusedLocationProviderClient): Location? =
    client.lastLocation.awaitTask().also {
        logLocation("LocationProvider", "lastLocation $it")
    }
