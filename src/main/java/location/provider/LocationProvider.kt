/*
 * Contract for a location source, implemented over the fused client by GoogleLocationProvider.
 * requestUpdates returns a settings outcome, not locations. requestIntentUpdates registers a
 * PendingIntent, and removeIntentUpdates takes a PendingIntent to stop intent updates.
 * locationUpdates and observeLocations return flows of location results.
 */
package location.provider

import android.app.PendingIntent
import android.content.Context
import app.location.LocationFailure
import app.location.LocationPriority
import app.location.LocationResult2
import app.location.LocationSettingsSatisfied
import app.location.ResultBase as UserLocationResult
import core.result.Result
import kotlinx.coroutines.flow.Flow

/**
 * Abstraction over FusedLocationProviderClient.
 */
interface LocationProvider {

    suspend fun requestUpdates(
        interval: Long,
        fastestInterval: Long,
        priority: LocationPriority
    ): Result<LocationFailure, LocationSettingsSatisfied>

    suspend fun requestIntentUpdates(
        context: Context,
        updatesRequest: LocationUpdatesRequest,
        pendingIntent: PendingIntent
    ): Result<LocationResult2, Unit>

    fun removeIntentUpdates(
        context: Context,
        pendingIntent: PendingIntent
    )

    /**
     * Requests for location updates and returns them as a flow.
     */
    fun locationUpdates(
        context: Context,
        accuracy: LocationPriority
    ): Flow<UserLocationResult>


    /**
     * Unlike locationUpdates, takes full interval settings, which suits continuing updates.
     */
    fun observeLocations(
        context: Context,
        locationRequestParams: LocationUpdatesRequest
    ): Flow<UserLocationResult>
}
