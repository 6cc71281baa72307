/*
 * Runs the outgoing location-and-presence stream and publishes its progress as SendStatus values.
 * restartMonitoring starts the presence monitor and requests location updates, with a priority
 * chosen from power-save mode. It then pairs each successful location with the latest presence
 * info and hands the pair to SendLocationCollector, which sends it. stop cancels the jobs and
 * stops both monitors. Shared state is the isRunning guard, the lowPowerMode flag, three job
 * handles, and lastSendTimeMillis, which the collector reads and writes.
 */
package app.guardian.stream

import app.build.BuildInfo
import app.coroutines.CoroutineContexts
import app.coroutines.startJob as launchJob
import app.coroutines.synchronizedJob as launchLocked
import app.guardians.mapping.logLocation
import app.guardians.presentation.model.PresenceInfo2
import app.location.LocationPriority
import app.location.LocationStatus
import app.location.UserLocation
import app.logging.logDebug
import app.logging.trackEvent
import app.power.monitor.PowerMonitor
import app.presence.MotionSource
import core.result.Result
import core.result.toResult
import app.safety.domain.SafetyStateUseCase
import app.sharing.LocationSharingService2
import com.bradanix.api.sharing.v1.model.LocationAndPresenceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import location.monitor.LocationMonitor
import safety.remoteconfig.DownloadService
import usecase.error.UseCaseError
import java.util.concurrent.atomic.AtomicBoolean

class GuardianSendStreamImpl(
    private val coroutineContextProvider: CoroutineContexts,
    private val presenceInfoMonitor: MotionSource,
    private val locationMonitor: LocationMonitor,
    private val locationAndPresenceSharingService: LocationSharingService2,
    private val presenceInfoToLocationAndPresenceInfoMapper: (PresenceInfo2) -> LocationAndPresenceInfo,
    private val powerMonitor: PowerMonitor,
    private val safetyConfig: DownloadService,
    private val sendLocationStatus: SafetyStateUseCase,
    private val buildInfo: BuildInfo
) : GuardianSendStream, CoroutineScope by CoroutineScope(coroutineContextProvider.uiContext) {

    private val lowPowerMode = AtomicBoolean(false)
    /**
     * With replay 1 and no extra buffer, a new subscriber gets only the latest status, and
     * DROP_OLDEST means emit never suspends. A slow collector can miss intermediate statuses.
     */
    private val _stateFlow = MutableSharedFlow<SendStatus>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun stateFlow(): Flow<SendStatus> =
        _stateFlow.asSharedFlow()

    /**
     * Set when a start begins, and cleared by stop or by a failed update request, so a second
     * restartMonitoring while running does nothing.
     */
    private val isRunning = AtomicBoolean(false)
    private val startStopMutex = Mutex()

    private var streamJob: Job? = null
    private var locationJob: Job? = null
    private var presenceJob: Job? = null

    /**
     * Written only by SendLocationCollector after a successful send. It starts at 0, so the first
     * logged gap is the whole current epoch time.
     */
    var lastSendTimeMillis = 0L

    /**
     * Keeps at most one status watcher alive, and that watcher reissues the update request with
     * the parameters captured at start on every monitor status emission. The job lives in this
     * scope, so stop ends it through locationJob.
     */
    private fun restartLocationUpdates(
            interval: Long,
            fastestInterval: Long,
            priority: LocationPriority
    ) {
        locationJob?.cancel()
        // Requests the updates again whenever the monitor reports a status change
        locationJob =
                locationMonitor
                        .statusFlow()
                        .onEach {
                            locationMonitor.requestUpdates(interval, fastestInterval, priority)
                        }
                        .flowOn(coroutineContextProvider.ioContext)
                        .launchIn(this)
    }

    override suspend fun requestLocation(state: LocationStatus) =
            sendLocationStatus.execute(state).toResult()

    /**
     * The service's Result is returned unchanged, so the collector can branch on success or
     * failure.
     */
    override suspend fun sendLocationInfo(presenceInfo: PresenceInfo2) =
            locationAndPresenceSharingService.sendLocationAndPresence(
                    presenceInfoToLocationAndPresenceInfoMapper.invoke(presenceInfo)
            )

    override fun restartMonitoring() {
        // Start and stop are serialized through the same mutex
        launchLocked(startStopMutex) {

            // The check and the set both run under the mutex, so they cannot interleave with stop.
            if (isRunning.get()) return@launchLocked
            isRunning.set(true)
            // The statuses by the names their listeners use: Active is idle, Inactive is location
            // ready, Stopped is a location sent (stream OK).
            emitEvent(SendStatus.Active)

            logLocation("GuardianSendStream", "startLocationAndPresenceStream")
            trackEvent("Send_Location_And_Presence_Started")

            // Cancels any leftover stream so only one collection runs at a time.
            streamJob?.cancel()
            streamJob = launchJob {

                presenceInfoMonitor.start()
                // Power mode is sampled once here. For example, if power save is on, the priority
                // is MEDIUM for this run, and later changes seen by presenceJob update the flag
                // but not this run's priority.
                lowPowerMode.set(powerMonitor.isPowerSaveMode())

                val interval = safetyConfig.getInterval()
                val fastestInterval = safetyConfig.getFastestInterval()
                val priority =
                        if (lowPowerMode.get()) LocationPriority.MEDIUM else LocationPriority.HIGH

                logLocation(
                        "GuardianSendStream",
                        "Intervals -> interval: $interval, fastestInterval: $fastestInterval"
                )
                when (
                        val monitoringStart =
                                locationMonitor.requestUpdates(
                                        safetyConfig.getInterval(),
                                        safetyConfig.getFastestInterval(),
                                        priority
                                )
                ) {
                    is Result.Failure -> {
                        logLocation("GuardianSendStream", "Error start monitoring")
                        // Clearing the flag lets a later restartMonitoring try again. The status
                        // watcher below still retries the request when the monitor's status
                        // changes.
                        isRunning.set(false)
                        emitEvent(SendStatus.LocationError(monitoringStart.value))
                        logDebug("Send_Location_And_Presence_Start_Error", "${monitoringStart.value}")

                        restartLocationUpdates(interval, fastestInterval, priority)
                    }
                    is Result.Success<*> -> {
                        logLocation("GuardianSendStream", "Monitoring started")
                        emitEvent(SendStatus.Inactive)

                        presenceJob?.cancel()
                        // Launched in the class scope rather than inside streamJob, so it is ended
                        // only by its own cancel in stop or on the next start.
                        // distinctUntilChanged passes only transitions.
                        presenceJob =
                                powerMonitor
                                        .getPowerStateFlow().mapNotNull(PowerSaveSelector)
                                        .distinctUntilChanged()
                                        .onEach { lowPowerMode.set(it) }
                                        .launchIn(this@GuardianSendStreamImpl)

                        restartLocationUpdates(interval, fastestInterval, priority)

                        // Failed location results are dropped by filterIsInstance. Each success
                        // replaces the location in the latest presence snapshot and is rewrapped
                        // as a Success for the collector.
                        val presenceInfoUpdates: Flow<Result<UseCaseError, PresenceInfo2>> =
                                locationMonitor
                                        .locationResults()
                                        .filterIsInstance<Result.Success<UserLocation>>()
                                        .map { presenceInfoMonitor.getLatest().copy(location = it.value) }
                                        .filterNotNull()
                                        .map { Result.Success(it) }
                        // Suspends for the life of streamJob, and items are sent one by one, so a
                        // slow send delays the next location.
                        presenceInfoUpdates.collect(SendLocationCollector(this@GuardianSendStreamImpl))
                    }
                }
            }
        }
    }

    /**
     * Emits no status, so subscribers keep the last replayed value after stopping.
     */
    override fun stop() {
        launchLocked(startStopMutex) {
            trackEvent("Send_Location_And_Presence_Sopped")
            presenceJob?.cancel()
            streamJob?.cancel()
            locationJob?.cancel()
            locationMonitor.stopUpdates()
            presenceInfoMonitor.stop()
            isRunning.set(false)
        }
    }

    /**
     * Also called by SendLocationCollector. Given the replay configuration, it does not suspend.
     */
    suspend fun emitEvent(event: SendStatus) {
        _stateFlow.emit(event)
    }
}
