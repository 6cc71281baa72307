/*
 * Merges six live sources (network status, phone state, power state, app foreground state, user
 * activity and location) into one PresenceInfo snapshot. start launches a collector on this
 * object's scope that copies each combined snapshot into a state flow, which getLatest and samples
 * expose; readSample instead collects its own fresh combination until the first value. The power
 * source also hands each state to PowerStateFunction(this) on the way through. notifyPowerState
 * shows or cancels a power save mode warning from the location sharing state and a stored "already
 * notified" flag. start and stop share a mutex and the isStarted flag.
 */
package app.presence

import android.content.Context
import app.coroutines.CoroutineContexts
import app.coroutines.synchronizedJob
import app.guardians.mapping.logLocation
import app.guardians.presentation.model.PresenceInfo2 as PresenceInfo
import app.location.UserLocation
import app.location.activity2.UserActivity
import app.location.activity2.UserActivityFlowUseCase
import app.logging.trackEvent
import app.network.telephony.NetworkInfoSource
import app.notification.policy.NotificationPolicy
import app.notifications.EmergencyCategory
import app.notifications.NotificationHelper
import app.notifications.NotificationHelper.ChannelSpec.DefaultChannel
import app.phone.model.PhoneState
import app.power.model.PowerState
import app.power.monitor.PowerMonitor
import app.safety.domain.SafetyMode as LocationSharingState
import app.safety.domain.PowerSaveModeNotifiedUseCase
import app.safety.domain.SafetyModeUseCase
import app.safety.domain.SharingActiveUseCase
import app.safety.state.SafetyStateReader
import app.maybe.fromNullable as toResult
import arrow.core.Either
import arrow.core.Option
import arrow.core.flatMap
import com.bradanix.power.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import location.monitor.LocationMonitor
import network.status.NetworkInfo
import phone.monitor.PhoneStateMonitor
import java.util.concurrent.atomic.AtomicBoolean

private const val TAG = "PresenceInfoMonitor"

/**
 * Notification id used both to show the power save warning and to cancel it, so the cancel calls
 * clear the same notification.
 */
private const val POWER = 1002

class PresenceInfoMonitorImpl(
  private val contextProvider: CoroutineContexts,
  private val context: Context,
  private val networkMonitor: NetworkInfoSource,
  private val phoneStateMonitor: PhoneStateMonitor,
  private val powerMonitor: PowerMonitor,
  private val localAppStateObserver: SafetyStateReader,
  private val notifications: NotificationHelper,
  private val isPowerSaveModeNotified: SharingActiveUseCase,
  private val setPowerSaveModeNotified: PowerSaveModeNotifiedUseCase,
  private val getLocationSharingState: SafetyModeUseCase,
  private val getUserActivityFlow: UserActivityFlowUseCase,
  private val locationMonitor: LocationMonitor,
  private val notificationManager: NotificationPolicy,
) : MotionSource, CoroutineScope {

  /**
   * launchIn(this) in start runs here, because coroutineContext below returns this scope's
   * context.
   */
  private val scope = CoroutineScope(contextProvider.computeContext)

  /**
   * combine emits only once every source has emitted, so this suspends until all six have produced
   * a value; it does not need start.
   */
  override suspend fun readSample() = combinedPresenceInfoFlow.first()

  private var monitorJob: Job? = null
  /**
   * Holds a default PresenceInfo until the first combined snapshot arrives; being a StateFlow, it
   * skips a snapshot equal to the current one.
   */
  private val presenceInfoState = MutableStateFlow(PresenceInfo())

  override fun getLatest(): PresenceInfo =
    presenceInfoState.value

  override fun samples(): Flow<PresenceInfo> =
    presenceInfoState.asStateFlow()

  private val isStarted = AtomicBoolean(false)

  private val mutex = Mutex()

  override fun start() {
    logLocation(TAG, "start")
    // stop uses the same mutex, and the check-then-set on isStarted sits inside this block so two
    // start calls cannot both launch a collector.
    synchronizedJob(mutex) {
      if (!isStarted.get()) {
        isStarted.set(true)
        logLocation(TAG, "started")
        trackEvent("Presence_Info_Monitoring_Started")
        powerMonitor.start()
        // A job left over from an earlier start is cancelled before it is replaced.
        monitorJob?.cancel()
        monitorJob = combinedPresenceInfoFlow
          .onEach { logLocation(TAG, "PresenceInfo: $it") }
          .onEach { presenceInfoState.emit(it) }
          .launchIn(this)
      } else {
        logLocation(TAG, "already started")
      }
    }
  }

  /**
   * Does nothing when not started; monitorJob keeps its cancelled job, which the next start
   * cancels again harmlessly.
   */
  override fun stop() {
    synchronizedJob(mutex) {
      if (isStarted.get()) {
        trackEvent("Presence_Info_Monitoring_Stopped")
        monitorJob?.cancel()
        powerMonitor.stop()
        isStarted.set(false)
      }
    }
  }

  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  suspend fun notifyPowerState(powerState: PowerState) {
    logLocation(TAG, "Power state changed $powerState")
    // A null isPowerSaveModeEnabled leaves the flag and notification untouched; false resets both
    // so the next switch into power save mode can warn again.
    powerState.isPowerSaveModeEnabled?.let { isPowerSaveModeEnabled ->
      if (isPowerSaveModeEnabled) {
        // Any Left counts as not allowed, including the Left(false) that
        // shouldShowPowerSaveModeNotification returns for PASSIVE or an unknown state.
        if (shouldShowPowerSaveModeNotification() is Either.Left) {
          setPowerSaveModeNotified.execute(false)
          notifications.cancelCategory(POWER, EmergencyCategory)
          logLocation(TAG, "Location sharing state not satisfied")
        } else {
          logLocation(TAG, "Location sharing state satisfied")
          // A failed lookup counts as not notified yet
          isPowerSaveModeNotified.execute(Unit)
            .mapLeft { false }
            .flatMap {
              logLocation(TAG, "isNotified: $it")
              // Reaching the fold's left branch means "show the warning": a false flag, or a
              // failed lookup, becomes Left, while true (already shown) goes to the empty right
              // branch.
              when (it) {
                true -> Either.Right(it)
                false -> Either.Left(it)
              }
            }
            .fold(
              {
                context.run {
                  notifications.showWithoutCategory(
                    POWER,
                    DefaultChannel,
                  ) {
                    setContentTitle(getString(R.string.warning_emoji))
                    setContentText(
                      getString(
                        R.string.power_save_mode_notification_description,
                      ),
                    )
                    setLocalOnly(true)
                    // Reposting under the same id then updates the notification without alerting
                    // the user again.
                    setOnlyAlertOnce(true)
                  }
                }
                setPowerSaveModeNotified.execute(true)
              },
              {},
            )
        }
      } else {
        setPowerSaveModeNotified.execute(false)
        notifications.cancelCategory(POWER, EmergencyCategory)
      }
    }
  }

  // Decides from the location sharing state whether the power save mode warning may be shown
  suspend fun shouldShowPowerSaveModeNotification(): Either<Any, Boolean> {
    // orNull turns a failed lookup into null, which falls into the false branch below.
    val state = getLocationSharingState.perform(Unit).orNull()
    return when (state) {
      LocationSharingState.ACTIVE_INDEFINITE -> {
        true
      }

      LocationSharingState.FOREVER -> {
        // For FOREVER, the boolean from advanceAndCheck alone decides.
        notificationManager.advanceAndCheck()
      }

      LocationSharingState.NOT_FEELING_SAFE, LocationSharingState.VOLUNTEER -> {
        true
      }

      LocationSharingState.PASSIVE, null -> {
        false
      }
    }.let(::toResult)
      .flatMap {
        when (it) {
          true -> Either.Right(it)
          false -> Either.Left(it)
        }
      }
  }

  /**
   * A getter, so each access builds a new chain and readSample and start each subscribe to the
   * sources separately.
   */
  private val combinedPresenceInfoFlow: Flow<PresenceInfo>
    get() {
      val networkInfoFlow = networkMonitor.statusFlow()
      val phoneStateFlow = phoneStateMonitor.phoneStateFlow()
      val powerStateFlow =
        powerMonitor.getPowerStateFlow()
          .onEach(PowerStateFunction(this)::invoke)
      val appStateFlow =
        localAppStateObserver.asFlow()
          .asInForegroundFlow()
      val userActivityFlow =
        getUserActivityFlow.invoke(Unit).flowOn(contextProvider.uiContext)
      val locationFlow =
        locationMonitor.locationResults()
          .flowOn(contextProvider.uiContext)
          .asUserLocationFlow()

      // The array order fixes the indices that CombinedPresenceFlow reads, so the two must change
      // together.
      val sourceArray: Array<Flow<Any?>> =
        arrayOf(
          networkInfoFlow,
          phoneStateFlow,
          powerStateFlow,
          appStateFlow,
          userActivityFlow,
          locationFlow,
        )

      return CombinedPresenceFlow(sourceArray)
    }
}

/**
 * Turns the positional array from combine into a PresenceInfo; each as? gives null when a slot
 * holds a value of another type.
 */
private class CombinedPresenceFlow(private val flows: Array<Flow<Any?>>) : Flow<PresenceInfo> {
  override suspend fun collect(collector: FlowCollector<PresenceInfo>) {
    combine(
      *flows,
    ) {
        array: Array<Any?> ->
      PresenceInfo(
        networkInfo = array[0] as? NetworkInfo,
        phoneState = array[1] as? PhoneState,
        powerState = array[2] as? PowerState,
        inForeground = array[3] as? Boolean,
        userActivity = (array[4] as? Option<*>)?.orNull() as UserActivity?,
        location = array[5] as? UserLocation,
      )
    }.collect(collector)
  }
}
