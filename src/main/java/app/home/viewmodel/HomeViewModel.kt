package app.home.viewmodel

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTarget
import app.analytics.events.places.PlaceActivityTracker
import app.analytics2.CleverTapService
import app.build.BuildInfo
import app.coroutines.CoroutineContexts
import app.effect.ConnectivityViewState
import app.effect.EmergencyLocationViewState
import app.effect.UserLocationViewState
import app.error.handler.ErrorHandler
import app.feedback.manager.InAppReviewService
import app.geofence.domain.PlacesMaintenance
import app.geofence.domain.SavedPlacesFlowUseCase
import app.guardians.analytics.GuardiansLogger
import app.guardians.domain.FetchGuardians
import app.guardians.domain.GetGuardiansFlow
import app.guardians.domain.StopFollowingGuardians
import app.guardians.domain.UserNotifiedAboutGuardian
import app.guardians.domain2.RefreshManager
import app.guardians.status.GuardiansStatusManager
import app.invitation.events.InvitationTracker
import app.invitations.InvitationsUseCase
import app.invitations.InvitationsView
import app.locale.LocaleStore
import app.locale.LocalizedStrings
import app.location.activity.ActivityMonitor
import app.location.sharing.ForegroundObserver
import app.location.sharing.StreamEventsObserver
import app.maps.settings.MapsSettings
import app.network.telephony.NetworkMonitor
import app.notification.policy.GetToken
import app.safety.domain.SafetyModeUseCase
import app.safety.domain.SafetyRepositoryFlow
import app.safety.domain.SharingRepository
import app.safety.events.EventLogger
import app.safety.state.SafetyStateReader
import app.session.SessionRepositoryContract
import app.sync.scheduler.state.LocationScheduler
import app.time.relative.DateFormatter
import app.update.domain.InAppUpdateController
import app.user.upload.CurrentUserOperation
import app.volunteers.domain.SaveGender
import app.volunteers.domain.SaveRegion
import app.widget.core.ShortcutsController
import analytics.profile.ProfileTracker
import app.guardians.mapping.logLocation
import auth.domain.CommandSender
import auth.session.api.SessionEventSource
import auth.session.api.SessionReader
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import b.b.a.a.viewmodel.ViewStatesHolder
import galratra.PhoneParser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import location.monitor.LocationMonitor
import presentation.core.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The home screen's view model: the map's user and guardians, location sharing (watch over me,
 * forever sharing), SOS emergency sharing, connectivity and the banners. Its work is done by the
 * pieces in this package (coroutines, continuations and actions), which read the members below;
 * [HomeViewModelDefinition][app.di3.HomeViewModelDefinition] builds it.
 */
class HomeViewModel(
    coroutineContexts: CoroutineContexts,
    errorHandler: ErrorHandler,
    sessionEventSource: SessionEventSource,
    viewStatesHolder: ViewStatesHolder,
    val currentUserOperation: CurrentUserOperation,
    val safetyRepositoryFlow: SafetyRepositoryFlow,
    val safetyModeUseCase: SafetyModeUseCase,
    val fetchGuardians: FetchGuardians,
    val getGuardiansFlow: GetGuardiansFlow,
    val invitationsUseCase: InvitationsUseCase,
    val locationScheduler: LocationScheduler,
    val guardiansStatusManager: GuardiansStatusManager,
    val streamEventsObserver: StreamEventsObserver,
    val locationMonitor: LocationMonitor,
    val sharingRepository: SharingRepository,
    val analyticsTarget: AnalyticsTarget,
    val networkMonitor: NetworkMonitor,
    val refreshManager: RefreshManager,
    val foregroundObserver: ForegroundObserver,
    val getToken: GetToken,
    val eventLogger: EventLogger,
    val invitationTracker: InvitationTracker,
    val guardiansLogger: GuardiansLogger,
    val dateFormatter: DateFormatter,
    val phoneParser: PhoneParser,
    val inAppReviewService: InAppReviewService,
    val cleverTapService: CleverTapService,
    val invitationsView: InvitationsView,
    val introStore: IntroStore,
    val commandSender: CommandSender,
    val localeStore: LocaleStore,
    val remoteConfigSource: RemoteConfigSource,
    val mapsSettings: MapsSettings,
    val profileTracker: ProfileTracker,
    val sessionRepositoryContract: SessionRepositoryContract,
    val inAppUpdateController: InAppUpdateController,
    val stopFollowingGuardians: StopFollowingGuardians,
    val buildInfo: BuildInfo,
    val savedPlacesFlowUseCase: SavedPlacesFlowUseCase,
    val geofenceUseCase: GeofenceUseCase,
    val geofenceScheduler: GeofenceScheduler,
    val placeActivityTracker: PlaceActivityTracker,
    val shortcutsController: ShortcutsController,
    val userNotifiedAboutGuardian: UserNotifiedAboutGuardian,
    val guardianRepository: GuardianRepository,
    val localizedStrings: LocalizedStrings,
    val sessionReader: SessionReader,
    val saveRegion: SaveRegion,
    val saveGender: SaveGender,
    val analytics: Analytics,
    val safetyStateReader: SafetyStateReader,
    val activityMonitor: ActivityMonitor,
    val placesMaintenance: PlacesMaintenance,
) : BaseViewModel(coroutineContexts, errorHandler, sessionEventSource) {

    override val stateHolder: ViewStatesHolder = viewStatesHolder

    // The pieces name the constructor's services by their own roles.
    val getUserUseCase get() = currentUserOperation
    val endSessionUseCase get() = sessionRepositoryContract
    val observeGuardiansUseCase get() = getGuardiansFlow
    val observeSavedPlacesUseCase get() = savedPlacesFlowUseCase
    val scheduler get() = locationScheduler
    val guardianSafety get() = sharingRepository
    val locationStreamEventsObserver get() = streamEventsObserver
    val cleverTapManager get() = cleverTapService
    val introManager get() = introStore
    val dateTimeDisplayFormatter get() = dateFormatter
    val safetyAnalytics get() = eventLogger
    val watchOverMeAction get() = safetyModeUseCase
    val emergencySharingAction get() = safetyModeUseCase
    val useCase get() = safetyStateReader
    val resources: Resources get() = localizedStrings.resources

    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val locationDispatcher: CoroutineDispatcher = Dispatchers.Default

    /** True while a sharing request or the first load runs. */
    val isLoading = AtomicBoolean(false)
    val isFirstGuardianFetch = AtomicBoolean(true)
    val syncOnStart = AtomicBoolean(false)

    /** Signalled once the start of home has launched its jobs. */
    val startFinishedSignal = Channel<Unit>(Channel.CONFLATED)

    var guardiansJob: Job? = null
    var locationJob: Job? = null
    var startJob: Job? = null
    var deviceStatusJob: Job? = null
    var savedPlacesJob: Job? = null
    var telephonyJob: Job? = null
    var invitationsJob: Job? = null
    private var watchCountdown: EmergencyCountDownTimer? = null
    private var emergencyCountdown: EmergencyCountDownTimer? = null

    fun getDateTimeFormatter() = dateFormatter
    fun geIntroManager() = introStore

    fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /** Runs the start of home: the user, the monitors and the streams the screen shows. */
    fun start() {
        launchMain { StartCoroutine(this@HomeViewModel)() }
    }

    fun onStartFinished() = logLocation("HomeViewModel", "start finished")

    /** The share button: a short watch-over-me countdown, then sharing starts. */
    fun onShareLocationClicked() {
        stateHolder.stateFlowFor(UserLocationViewState::class).apply {
            value = value.copy(isShareLocationCountdown = true)
        }
        watchCountdown?.cancel()
        watchCountdown = EmergencyCountDownTimer(
            WatchCountdownTickAction(this), WatchCountdownDoneAction(this),
            SHARE_COUNTDOWN_MS, COUNTDOWN_TICK_MS, SHARE_COUNTDOWN_MS, COUNTDOWN_TICK_MS
        ).also { it.start() }
    }

    /** Stops a running watch-over-me countdown or the sharing it started. */
    fun onStopShareLocationClicked() {
        watchCountdown?.cancel()
        watchCountdown = null
        launchMain { stopShareLocationClickCoroutine(this@HomeViewModel) }
    }

    /** The SOS button: the emergency countdown, then emergency sharing. */
    fun onEmergencyClicked() {
        stateHolder.stateFlowFor(EmergencyLocationViewState::class).apply {
            value = value.copy(isEmergencyCountdown = true)
        }
        emergencyCountdown?.cancel()
        emergencyCountdown = EmergencyCountDownTimer(
            EmergencyCountdownTickHandler(this), EmergencyCountdownFinishHandler(this),
            EMERGENCY_COUNTDOWN_MS, COUNTDOWN_TICK_MS, EMERGENCY_COUNTDOWN_MS, COUNTDOWN_TICK_MS
        ).also { it.start() }
    }

    /** Cancel on the countdown screen: no emergency sharing starts. */
    fun cancelEmergencyCountdown() {
        emergencyCountdown?.cancel()
        emergencyCountdown = null
        stateHolder.stateFlowFor(EmergencyLocationViewState::class).apply { value = value.reset() }
    }

    /** Confirmed on the stop-emergency sheet. */
    fun stopEmergencySharing() = launchMain { StopEmergencySharingContinuation(this@HomeViewModel).invokeSuspend() }

    fun triggerEmergencySharing() = launchMain { triggerEmergencySharingCoroutine(this@HomeViewModel, 0, 0) }

    fun startLocationSharing() = launchMain { WatchOverMeTrigger(this@HomeViewModel).trigger() }

    fun resetSharingState() {
        stateHolder.stateFlowFor(UserLocationViewState::class).apply { value = value.reset() }
        stateHolder.stateFlowFor(EmergencyLocationViewState::class).apply { value = value.reset() }
        isLoading.set(false)
    }

    fun resetLocationSharingState() {
        stateHolder.stateFlowFor(UserLocationViewState::class).apply { value = value.reset() }
    }

    fun updateConnectivity(isInternetAvailable: Boolean) {
        stateHolder.stateFlowFor(ConnectivityViewState::class).value = ConnectivityViewState(isInternetAvailable)
    }

    fun handleDisconnected() = updateConnectivity(false)

    /** Called by the connectivity monitor's stream. */
    fun observeConnectivity() = launchInScope {
        networkMonitor.stateFlow().collect { state -> state?.let { connectivityStateCoroutine(this@HomeViewModel, it) } }
    }

    suspend fun refresh() = fetchGuardians()

    /** The guardians' stream (collected from the start) brings the fetched list to the map. */
    suspend fun fetchGuardians() = fetchGuardians.execute(Unit)

    fun onClusterItemsDismissed() = onClusterExpandedListDismissed()

    override fun onCleared() {
        watchCountdown?.cancel()
        emergencyCountdown?.cancel()
        super.onCleared()
    }

    private companion object {
        const val SHARE_COUNTDOWN_MS = 3_000L
        const val EMERGENCY_COUNTDOWN_MS = 5_000L
        const val COUNTDOWN_TICK_MS = 1_000L
    }
}
