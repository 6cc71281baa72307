package app.mapping

import android.content.Context
import app.location.LocationFailure
import app.location.LocationSettingsSatisfied
import arrow.core.Either
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.Task
import core.result.Result
import core.result.toResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

/**
 * Waits for the Play-services task without blocking: its result, or what it failed with, thrown.
 */
suspend fun <T> Task<T>.awaitTask(): T = await()

/**
 * The values of a fused location request, set by [createLocationRequest]'s block.
 */
class LocationRequestValues {
    var interval: Long = 60_000L
    var fastestInterval: Long = 10_000L
    var maxWaitTime: Long = 0L
    var numUpdates: Int = Int.MAX_VALUE
    var priority: Int = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
}

/**
 * A fused location request with the values [block] sets.
 */
fun createLocationRequest(block: LocationRequestValues.() -> Unit): LocationRequest =
    LocationRequestValues().apply(block).let {
        LocationRequest.create()
            .setInterval(it.interval)
            .setFastestInterval(it.fastestInterval)
            .setMaxWaitTime(it.maxWaitTime)
            .setNumUpdates(it.numUpdates)
            .setPriority(it.priority)
    }

/**
 * Asks the location settings whether they satisfy [request]: [LocationSettingsSatisfied], or why
 * not (a resolution the user can start, missing permissions, another error).
 */
suspend fun Context.checkLocationSettings(request: LocationRequest): Either<LocationFailure, LocationSettingsSatisfied> =
    try {
        LocationServices.getSettingsClient(this)
            .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(request).build())
            .awaitTask()
        Either.Right(LocationSettingsSatisfied)
    } catch (e: ResolvableApiException) {
        Either.Left(LocationFailure.LocationSettingsNotSatisfied(e.resolution, null))
    } catch (e: SecurityException) {
        Either.Left(LocationFailure.PermissionsMissing())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Either.Left(LocationFailure.UnknownError(e.message))
    }

/**
 * [checkLocationSettings] as a [Result].
 */
@JvmName("checkLocationSettingsResult")
suspend fun checkLocationSettings(context: Context, request: LocationRequest): Result<LocationFailure, LocationSettingsSatisfied> =
    context.checkLocationSettings(request).toResult()
