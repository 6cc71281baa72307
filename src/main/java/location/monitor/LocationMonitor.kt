/*
 * Declares the location operations for the rest of the app. These include flows of availability
 * status and location results, one-off reads of the last, current or status location, and starting
 * or stopping repeated and PendingIntent updates. In each Result the failure type comes first,
 * either LocationResult2 or LocationRequestState. The success value comes second. Intent-based
 * updates started with requestIntentUpdates are removed by passing a PendingIntent to
 * removeIntentUpdates.
 */
package location.monitor

import android.app.PendingIntent
import android.location.Location
import app.location.LocationPriority
import app.location.LocationRequestState
import app.location.LocationResult2
import app.location.UserLocation
import app.location.UserLocationSuccess
import arrow.core.Option
import core.result.Result
import kotlinx.coroutines.flow.Flow

interface LocationMonitor {

    fun statusFlow(): Flow<LocationStatus>

    fun locationResults(): Flow<Result<LocationRequestState, UserLocation>>

    suspend fun getLastLocation(priority: LocationPriority): Result<LocationResult2, UserLocationSuccess>

    suspend fun getStatus(): Option<UserLocation>

    suspend fun requestUpdates(
        interval: Long,
        fastestInterval: Long,
        priority: LocationPriority
    ): Result<LocationResult2, Unit>

    suspend fun requestIntentUpdates(
        interval: Long,
        fastestInterval: Long,
        pendingIntent: PendingIntent
    ): Result<LocationResult2, Unit>

    suspend fun requestUpdatesOnce(interval: Long, fastestInterval: Long, priority: LocationPriority): Result<LocationResult2, Unit>

    suspend fun getCurrentLocation(priority: LocationPriority): Result<LocationResult2, Location>

    fun removeIntentUpdates(pendingIntent: PendingIntent)

    fun stopUpdates()
}
