/*
 * Implements LocationProvider on the Google fused location client. Each call builds a
 * LocationRequest from the caller's intervals and a LocationPriority, which priorityFor turns into
 * a fused-client constant. Single-fix and continuing updates come back as flows from
 * locationUpdatesFlow. PendingIntent updates are registered only after checkLocationSettings
 * accepts the request. A new FusedLocationProviderClient is built for each call from whatever
 * context is passed in. The constructor's context is used only by requestUpdates, and buildInfo
 * only decides how mock locations are reported.
 */
package app.location.google

import android.app.PendingIntent
import android.content.Context
import android.location.Location
import app.mapping.awaitTask
import app.mapping.checkLocationSettings
import app.mapping.createLocationRequest
import app.location.LocationFailure
import app.location.LocationPriority
import app.location.LocationResult2
import app.location.LocationSettingsSatisfied
import app.location.ResultBase as UserLocationResult
import app.location.UserLocationSuccess
import core.result.Result
import core.result.Result.Failure
import core.result.Result.Success
import app.build.BuildInfo
import app.util.logException
import app.util.runCatchingSuspend
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import location.provider.LocationProvider
import location.provider.LocationUpdatesRequest

class GoogleLocationProvider(
    private val context: Context,
    private val buildInfo: BuildInfo
): LocationProvider {

    override fun locationUpdates(
        context: Context,
        accuracy: LocationPriority
    ): Flow<UserLocationResult> {
        val locationProvider = fusedLocationProvider(context)
        // Asks for a single fix: numUpdates is 1, and zero intervals and wait time ask for the
        // first available location without batching.
        val request = createLocationRequest {
            numUpdates = 1
            this.interval = 0L
            fastestInterval = 0L
            maxWaitTime = 0L
            priority = priorityFor(accuracy)
        }
        val updatesFlow = locationUpdatesFlow(
            request,
            context,
            locationProvider
        )
        return updatesFlow
    }

    override suspend fun requestUpdates(
        interval: Long,
        fastestInterval: Long,
        priority: LocationPriority
    ): Result<LocationFailure, LocationSettingsSatisfied> {
        val request = createLocationRequest {
            this.interval = interval
            this.fastestInterval = fastestInterval
            this.priority = priorityFor(priority)
        }
        // Nothing is registered with the client here. The caller gets only the settings check
        // result for this request.
        return checkLocationSettings(context, request)
    }

    override suspend fun requestIntentUpdates(
        context: Context,
        request: LocationUpdatesRequest,
        pendingIntent: PendingIntent
    ): Result<LocationResult2, Unit> {
        val locationRequest = createLocationRequest {
            this.interval = request.interval
            this.fastestInterval = request.fastestInterval
            // A zero maxWaitTime keeps fixes from being batched.
            this.maxWaitTime = 0L
            this.priority = priorityFor(request.accuracy)
        }

        val result = checkLocationSettings(
            context,
            locationRequest
        )

        // A settings failure returns here with its error wrapped in SettingsNotSatisfied, so
        // updates are never registered while settings are unsatisfied.
        if (result is Failure) {
            return Failure(LocationResult2.SettingsNotSatisfied(result.error))
        }

        // Exceptions from creating the client, registering or awaiting the task are logged and
        // returned as UnknownLocationError; a cancelled caller stops.
        return try {
            val locationProvider = fusedLocationProvider(context)
            val task = locationProvider.requestLocationUpdates(locationRequest, pendingIntent)
            task.awaitTask()
            Success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logException(e)
            Failure(LocationResult2.UnknownLocationError(e))
        }
    }

    override fun removeIntentUpdates(context: Context, pendingIntent: PendingIntent) {
        // Uses a new client. The fused client matches the earlier registration by its
        // PendingIntent, so pass the same intent that was registered.
        fusedLocationProvider(context).removeLocationUpdates(pendingIntent)
    }

    override fun observeLocations(
        context: Context,
        locationRequestParams: LocationUpdatesRequest
    ): Flow<UserLocationResult> {
        val locationProvider = fusedLocationProvider(context)
        val locationRequest = createLocationRequest {
            this.interval = locationRequestParams.interval
            this.fastestInterval = locationRequestParams.fastestInterval
            this.maxWaitTime = 0L
            this.priority = priorityFor(locationRequestParams.accuracy)
        }
        return locationUpdatesFlow(
            locationRequest,
            context,
            locationProvider
        )
            .onStart {
                // Before live updates start, emits the last known location. If reading it fails or
                // gives null, nothing is emitted and the live flow still runs.
                val lastLocation: Location? =
                    runCatchingSuspend { lastKnownLocation(locationProvider) }
                        .getOrNull()
                if (lastLocation != null) {
                    // In debug builds a mocked last location is emitted as MockedLocationFound
                    // instead of a fix. In other builds it is emitted as a normal success.
                    if (lastLocation.isFromMockProvider && buildInfo.isDebugBuild()) {
                        emit(LocationResult2.MockedLocationFound)
                    } else {
                        emit(UserLocationSuccess(lastLocation))
                    }
                }
            }
    }

    /**
     * The when has no else branch, so it must cover every LocationPriority value. A new value
     * needs a branch here.
     */
    private fun priorityFor(priority: LocationPriority) =
        when (priority) {
            LocationPriority.HIGH -> LocationRequest.PRIORITY_HIGH_ACCURACY
            LocationPriority.MEDIUM -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            LocationPriority.LOW -> LocationRequest.PRIORITY_LOW_POWER
            LocationPriority.NO_POWER -> LocationRequest.PRIORITY_NO_POWER
        }

    /**
     * Builds a new client on every call, with no caching.
     */
    fun fusedLocationProvider(context: Context): FusedLocationProviderClient =
        FusedLocationProviderClient(context)
}
