/*
 * Connects a location provider and a location data source. Settings checks and update requests go
 * to the provider, and provider failures are translated into `LocationError` values. Continuous
 * monitoring runs as one job in the class's own supervisor scope: `requestUpdates` cancels any
 * earlier job before launching a new one, and `stopUpdates` cancels it. `statusFlow` reports
 * whether location is enabled by reading `LocationManager` once and then following mode-change
 * broadcasts until collection stops. One-shot reads take the first provider emission and reduce it
 * to a location or a typed error, and mock locations are rejected on production builds.
 */
package location.monitor

import android.app.PendingIntent
import android.content.Context
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import arrow.core.Either
import arrow.core.Option
import arrow.core.flatMap
import arrow.core.nonFatalOrThrow
import arrow.core.toOption
import app.guardians.mapping.logLocation
import app.maybe.rightOrNone as asOption
import app.location.activity2.LocationDataSource
import app.location.LocationResult2 as LocationError
import app.location.LocationPriority
import app.location.LocationRequestState
import app.location.UserLocation
import app.location.ResultBase as UserLocationResult
import app.location.UserLocationSuccess
import location.provider.LocationProvider
import location.provider.LocationUpdatesRequest
import app.location.receiver.LocationModeReceiver
import app.build.BuildInfo
import app.coroutines.safeOffer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.map
import core.result.Result
import core.result.map
import core.result.mapLeft
import core.result.toResult

private const val TAG = "LocationMonitor"

class LocationMonitorImpl(
    private val context: Context,
    private val locationDataSource: LocationDataSource,
    private val locationProvider: LocationProvider,
    private val buildInfo: BuildInfo,
) : LocationMonitor, CoroutineScope {

    /**
     * A `SupervisorJob` keeps one failed collection from cancelling the scope, so later `launchIn`
     * calls still work. The handler logs uncaught failures from launched flows instead of letting
     * them propagate.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default +
            CoroutineExceptionHandler { _, e -> logLocation(TAG, "Location collection failed $e") }
    )
    /**
     * Holds the collection started by the latest successful `requestUpdates`, so that it can be
     * cancelled before a replacement starts or when `stopUpdates` runs.
     */
    private var monitorJob: Job? = null

    /**
     * Delegating to `scope` makes `launchIn(this)` start its jobs under the supervisor job and
     * exception handler above.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun locationResults(): Flow<Result<LocationRequestState, UserLocation>> {
        // Each data-source emission is converted separately, so the returned flow emits once per
        // stored update.
        return locationDataSource.observeLocation().map { it.toResult() }
    }

    /**
     * Checks the location settings for the given request.
     * A failure is reported as [LocationError.SettingsNotSatisfied].
     */
    override suspend fun requestUpdatesOnce(
        interval: Long,
        fastestInterval: Long,
        priority: LocationPriority,
    ): Result<LocationError, Unit> {
        val result = locationProvider.requestUpdates(interval, fastestInterval, priority)

        // Any provider failure becomes `SettingsNotSatisfied`, and the success value is dropped,
        // so callers only learn whether the request was accepted.
        return result
            .mapLeft {
                LocationError.SettingsNotSatisfied(it)
            }
            .map {
                Unit
            }
    }

    override suspend fun requestIntentUpdates(
        interval: Long,
        fastestInterval: Long,
        pendingIntent: PendingIntent,
    ): Result<LocationError, Unit> {
        // The priority is fixed at `NO_POWER` whatever the caller wants, and the provider's result
        // is returned as is.
        return locationProvider.requestIntentUpdates(
            context = context,
            updatesRequest = LocationUpdatesRequest(
                interval, fastestInterval, LocationPriority.NO_POWER),
            pendingIntent = pendingIntent
        )
    }

    override fun removeIntentUpdates(pendingIntent: PendingIntent) {
        locationProvider.removeIntentUpdates(context, pendingIntent)
    }

    override fun stopUpdates() {
        // Only cancels the job. The field keeps its reference, and cancelling an already cancelled
        // job does nothing, so repeated calls are harmless.
        monitorJob?.cancel()
    }

    override fun statusFlow(): Flow<LocationStatus> = callbackFlow {
        // Null when the `LocationManager` service cannot be obtained, in which case no initial
        // status is emitted.
        var enabled = context
            .getSystemService(LocationManager::class.java)
            .toOption()
            .map { LocationManagerCompat.isLocationEnabled(it) }
            .map {
                if (it)
                    LocationStatus.Available
                else
                    LocationStatus.Unavailable
            }
            .orNull()

        // Sent before the receiver is registered, so a collector first receives the current state
        // and then the changes.
        enabled?.let { safeOffer(it) }

        val locationManager = context.getSystemService(LocationManager::class.java).toOption()

        // The emitted status comes only from the receiver's `enabled` flag. The provider queries
        // below are used only for logging.
        val wrapper =
            LocationModeReceiver { enabled ->
                val providers = locationManager
                    .map {
                        it.getProviders(true)
                    }
                    .orNull()

                providers?.let {
                    logLocation(TAG, "Enabled providers $it")
                }

                // These stay as `Option` values, so the log line shows them wrapped, and they are
                // empty if the service is missing.
                val gps = locationManager
                    .map {
                        it.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    }

                val network = locationManager
                    .map {
                        it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    }

                val passive = locationManager
                    .map {
                        it.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)
                    }

                logLocation(TAG, "Providers state changed, gps: $gps, network: $network, passive: $passive")

                val status = if (enabled)
                    LocationStatus.Available
                else
                    LocationStatus.Unavailable

                safeOffer(status)
            }

        // Only location-mode changes are listened for. Single-provider toggles that leave the mode
        // unchanged produce no emission.
        val filter = IntentFilter().apply {
            addAction(LocationManager.MODE_CHANGED_ACTION)
        }

        context.registerReceiver(wrapper, filter)

        // Keeps the flow open until the collector cancels. The receiver is unregistered only then,
        // pairing with the registration above.
        awaitClose {
            context.unregisterReceiver(wrapper)
        }
    }

    override suspend fun getLastLocation(
        priority: LocationPriority,
    ): Result<LocationError, UserLocationSuccess> {

        // Runs only the settings check with zero intervals. On success it returns a
        // `UserLocationSuccess` with a null location, so no position is read.
        return requestUpdatesOnce(0, 0, priority)
            .map {
                UserLocationSuccess(null)
            }
    }

    override suspend fun getCurrentLocation(priority: LocationPriority): Result<LocationError, Location> {
        // Converts the `Either` from `refreshUserLocation` into the `Result` type used by this
        // interface.
        return refreshUserLocation(priority).toResult()
    }

    override suspend fun requestUpdates(
        interval: Long,
        fastestInterval: Long,
        priority: LocationPriority,
    ): Result<LocationError, Unit> {

        logLocation(TAG, "Start monitoring with accuracy $priority")

        // A settings error is logged and passed through unchanged. The block below runs only when
        // the check succeeds.
        val result = requestUpdatesOnce(interval, fastestInterval, priority)
            .mapLeft {
                logLocation(TAG, "Location settings error $it")
                it
            }
            .map {
                // Cancelled before the new collection launches, so at most one update stream is
                // collected by this class at a time.
                monitorJob?.cancel()

                val flow = locationProvider.observeLocations(
                    context,
                    LocationUpdatesRequest(interval, fastestInterval, priority)
                )
                    .onEach(SaveLocationReference(this@LocationMonitorImpl)::invoke)
                    .onEach { logLocation(TAG, "Location update $it") }

                // Runs in this object's scope, so a failure in the stream is logged by the handler
                // rather than thrown to the caller of `requestUpdates`.
                monitorJob = flow.launchIn(this@LocationMonitorImpl)
            }

        return result
    }

    override suspend fun getStatus(): Option<UserLocation> {
        // The first result emitted, if any, reduced to its location
        return locationDataSource.observeLocation()
            .firstOrNull()
            .toOption()
            .flatMap { result ->
                result.asOption()
            }
    }

    private suspend fun refreshUserLocation(
        priority: LocationPriority,
    ): Either<LocationError, Location> {

        val result: Either<Throwable, UserLocationResult?> = try {
            // `firstOrNull` stops collecting after the first emission. It yields null when the
            // provider's flow completes without emitting.
            val location = locationProvider
                .locationUpdates(context, priority)
                .onEach(SaveLocationReference(this@LocationMonitorImpl)::invoke)
                .firstOrNull()

            Either.Right(location)
        } catch (e: Throwable) {
            // Rethrows fatal throwables, including coroutine cancellation, so only ordinary
            // failures become `Left`.
            e.nonFatalOrThrow()
            Either.Left(e)
        }

        val result2: Either<LocationError, Location> = result
            .mapLeft {
                LocationError.UnknownLocationError(it)
            }
            .flatMap {

                // For example, a success whose location is flagged as mock becomes
                // `MockedLocationFound` on a production build, but on a non-production build it is
                // returned as `Right(location)`.
                when (it) {

                    is UserLocationSuccess -> {
                        val location = it.location

                        if (location == null) {
                            Either.Left(LocationError.LocationNotFound)
                        } else {
                            if (location.isFromMockProvider && buildInfo.isProductionBuild()) {
                                Either.Left(LocationError.MockedLocationFound)
                            } else {
                                Either.Right(location)
                            }
                        }
                    }
                    is LocationError -> {
                        Either.Left(it)
                    }
                    // Reached when the provider flow ended without any emission.
                    null -> Either.Left(LocationError.LocationNotFound)
                }
            }

        return result2
    }

    // Stores a successful location; yields the store result, or null when there is no location
    internal suspend fun saveLocation(result: UserLocationResult): Any? {
        // A success with a null location returns null from the safe call, while any non-success
        // result returns `Unit`.
        return when (result) {

            is UserLocationSuccess -> {
                result.location?.let {
                    locationDataSource.updateLocation(it)
                }
            }

            else -> Unit
        }
    }

}
