package app.home.viewmodel

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTarget
import app.analytics.events.places.PlaceActivityTracker
import app.analytics2.CleverTapService
import app.build.BuildInfo
import app.coroutines.CoroutineContexts
import app.effect.ConnectivityViewState
import app.effect.EmergencyLocationViewState
import app.effect.GuardiansViewState
import app.effect.UserLocationViewState
import app.effect.AppError
import app.location.LocationFailure
import app.location.LocationResult2
import app.effect.UserViewState
import app.effect.ViewEffect
import app.effect.FollowViewState
import app.effect.ScreenState
import com.google.android.gms.maps.model.LatLng
import app.error.handler.ErrorHandler
import app.feedback.manager.InAppReviewService
import app.geofence.domain.DeletePlace
import app.geofence.domain.GeofenceHandler
import app.geofence.domain.GeofencingApi
import app.geofence.domain.PlacesMaintenance
import app.geofence.domain.SavedPlacesFlowUseCase
import app.guardian.GuardianRepository
import app.guardians.analytics.GuardiansLogger
import app.guardians.domain.FetchGuardians
import app.guardians.domain.GetGuardiansFlow
import app.guardians.domain.StopFollowingGuardians
import app.guardians.domain.UserNotifiedAboutGuardian
import app.guardians.domain2.RefreshManager
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.logLocation
import app.guardians.mapping.guardianToManageGuardianUiMapper
import app.guardians.presentation.model.Guardian
import app.guardians.presentation.phone.PhoneNumberMapping
import app.contacts.presentation.invitationToInvitationUiModelMapper
import app.contacts.presentation.invitationDomainMapper
import app.analytics.Screen
import app.invitation.request.InvitationActionRequest
import app.invitation.request.InvitationActionRequest.InvitationAction
import app.guardians.status.GuardiansStatusManager
import app.intro.manager.IntroManager
import app.invitation.events.InvitationTracker
import app.invitations.InvitationsUseCase
import app.invitations.InvitationsView
import app.locale.LocaleStore
import app.locale.LocalizedStrings
import app.location.LocationPriority
import app.location.activity.ActivityMonitor
import app.location.sharing.ForegroundObserver
import app.location.sharing.StreamEventsObserver
import app.maps.settings.MapsSettings
import app.network.telephony.NetworkMonitor
import app.network.telephony.NetworkState
import app.notification.policy.GetToken
import app.safety.domain.SafetyModeUseCase
import app.safety.domain.SafetyRepositoryFlow
import app.safety.domain.SharingRepository
import app.safety.events.EventLogger
import app.safety.state.SafetyStateReader
import app.session.SessionRepositoryContract
import app.sync.scheduler.state.LocationScheduler
import app.time.relative.DateFormatter
import app.ui.model.UiModelMappers
import app.update.domain.InAppUpdateController
import app.update.domain.onDownloaded
import app.update.domain.onProgress
import app.update.domain.onSendError
import b.b.a.a.viewmodel.ViewState
import app.user.upload.CurrentUserOperation
import app.volunteers.domain.SaveGender
import app.volunteers.domain.SaveRegion
import app.widget.core.ShortcutsController
import analytics.profile.ProfileTracker
import arrow.core.Either
import arrow.core.Option
import arrow.core.Some
import app.battery.Denied
import app.battery.Granted
import app.guardian.stream.GuardianSendStream
import app.model.user.UserInfo
import app.ui.model.UserUiModel
import arrow.core.toOption
import auth.domain.CommandSender
import auth.session.api.SessionEventSource
import auth.session.api.SessionReader
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import b.b.a.a.viewmodel.ViewStatesHolder
import com.obromex.guardians.R
import core.result.Result
import core.result.toEither
import galratra.PhoneParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import location.monitor.LocationMonitor
import presentation.core.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The home screen's view model: the map's user and guardians, location sharing (watch over me),
 * SOS emergency sharing and connectivity. Its steps are the pieces in this package (countdown
 * actions, continuations and coroutines), which read the members below;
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
    val introStore: IntroManager,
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
    val geofenceUseCase: GeofenceHandler,
    val geofenceScheduler: GeofencingApi,
    val placeActivityTracker: PlaceActivityTracker,
    val deletePlace: DeletePlace,
    val shortcutsController: ShortcutsController,
    val userNotifiedAboutGuardian: UserNotifiedAboutGuardian,
    val guardianRepository: GuardianRepository,
    val localizedStrings: LocalizedStrings,
    val sessionReader: SessionReader,
    val saveRegion: SaveRegion,
    val saveGender: SaveGender,
    val analytics: GuardiansLogger,
    val safetyStateReader: SafetyStateReader,
    val activityMonitor: ActivityMonitor,
    val placesMaintenance: PlacesMaintenance,
    val locationTracker: GuardianSendStream,
) : BaseViewModel(coroutineContexts, errorHandler, sessionEventSource) {

    override val stateHolder: ViewStatesHolder = viewStatesHolder

    // The pieces name the constructor's services by their own roles.
    val guardianSafety get() = sharingRepository
    val stateStore get() = stateHolder
    val locationStreamEventsObserver get() = streamEventsObserver
    val cleverTapManager get() = cleverTapService
    val sendMetadataUseCase get() = commandSender
    val dateTimeDisplayFormatter get() = dateFormatter
    val safetyAnalytics get() = eventLogger
    val emergencySharingAction get() = safetyModeUseCase
    val sharingTimer = SharingTimer(eventLogger)
    val getUserUseCase get() = currentUserOperation
    val endSessionUseCase get() = sessionRepositoryContract
    val observeGuardiansUseCase get() = getGuardiansFlow
    val observeSavedPlacesUseCase get() = savedPlacesFlowUseCase
    val scheduler get() = locationScheduler
    val ioDispatcher get() = ioContext
    // The stream's events update the user's location state as the fixes' observer does: on main,
    // so neither writes back a state the other has just replaced.
    val locationDispatcher get() = mainContext
    val observeLocationSharing get() = safetyRepositoryFlow
    val resources get() = localizedStrings
    val feedbackManager get() = inAppReviewService
    val referralManager get() = invitationsView

    /** Set once the first camera move to the user (and guardians) is done. */
    val isLoading = AtomicBoolean(false)
    val isFirstGuardianFetch = AtomicBoolean(true)

    var guardiansJob: Job? = null
    var locationJob: Job? = null
    var connectivityJob: Job? = null
    var invitationsJob: Job? = null
    var appStateJob: Job? = null
    var savedPlacesJob: Job? = null
    var startJob: Job? = null
    var deviceStatusJob: Job? = null
    var volunteersJob: Job? = null
    private var watchCountdown: EmergencyCountDownTimer? = null
    private var emergencyCountdown: EmergencyCountDownTimer? = null

    /** The running SOS countdown, which the countdown screen cancels. */
    val countDownTimer get() = Option.fromNullable(emergencyCountdown)

    fun getDateTimeFormatter() = dateFormatter

    private val guardianUiMapper = guardianToManageGuardianUiMapper(
        { PhoneNumberMapping(phoneParser)(it) }, invitationToInvitationUiModelMapper(phoneParser)
    )

    /** The guardians as the map and the list show them, with their presence. */
    suspend fun mapGuardians(guardians: List<Guardian>): List<GuardianUiModel> = guardians.map {
        guardianUiMapper(it).copy(presence = it.presence, isFollowing = it.isFollowing ?: false, userNotified = it.isUserNotified ?: false)
    }

    /** The start of home ([StartCoroutine]). */
    fun start() = launchMain { StartCoroutine(this@HomeViewModel)() }

    /** Succeeds when the home intro has been seen (or can't be read); fails while it is still to show. */
    suspend fun checkIntro(): Result<Unit, Unit> =
        introStore.shouldShowIntro().fold({ Result.Success(Unit) }, { Result.Failure(Unit) })

    /** The home intro: home shows its walk-through. */
    fun showIntro() {
        stateHolder.stateFlowFor(GuardiansViewState::class).apply { value = value.copy(shouldShowWalkThrough = true) }
    }

    /** A location error of the location stream: the location banner, as home's own request's error shows it. */
    fun reportLocationError(error: LocationResult2) = showLocationSettings(Result.Failure(error))

    /**
     * The user's set-up once background location is scheduled, for analytics: guardians, whether
     * battery optimizations are lifted, saved places and activity recognition.
     */
    fun handleFinalState(
        user: Option<UserUiModel>,
        guardians: Option<List<GuardianUiModel>>,
        battery: Either<Denied, Granted>,
        placesCount: Option<Int>,
        activityRecognition: Option<Boolean>,
    ) = analyticsTarget.pushUserInfo(UserInfo(
        name = user.map { it.name },
        guardiansCount = guardians.map { it.size },
        acceptedGuardiansCount = guardians.map { list -> list.count { it.isLinkedRelation } },
        ignoreBatteryOptimizations = Some(battery.isRight()),
        savedPlacesCount = placesCount,
        activityRecognitionEnabled = activityRecognition,
    ))

    /** An update Play offers (none while a guardian shares or is pending): home starts its flow. */
    suspend fun checkForAppUpdate(guardians: List<GuardianUiModel>) =
        inAppUpdateController.checkForAppUpdate(guardians).map { notifyViewEvent(ViewEffect.TriggerAppUpdate(it)) }

    /** The in-app update's download: its progress, its end (the update dialog) and its errors. */
    fun observeInAppUpdates() = inAppUpdateController.updateStates()
        .onProgress { observeInAppUpdateEvents(it) }
        .onDownloaded { inAppUpdateDownloaded() }
        .onSendError { InAppUpdateErrorLogger()() }
        .launchIn(viewModelScope)

    /** The map is ready: it opens on the user's last known location. */
    fun initMap() = launchIo { InitMapContinuation(this@HomeViewModel).invokeSuspend() }

    /** Home's request for the user's location (again once the location settings are turned on). */
    fun requestLocationUpdates() = launchMain {
        showLocationSettings(locationMonitor.requestUpdates(LOCATION_INTERVAL_MS, LOCATION_INTERVAL_MS, LocationPriority.HIGH))
    }

    /**
     * Location settings that don't satisfy home's request leave location off and show its banner,
     * with the settings' resolution when they give one.
     */
    fun showLocationSettings(result: Result<LocationResult2, Unit>) {
        val error = ((result as? Result.Failure)?.error as? LocationResult2.SettingsNotSatisfied)?.locationSettingsError
        stateHolder.stateFlowFor(UserLocationViewState::class).apply {
            value = value.copy(isLocationEnabled = error == null, locationErrorBanner = error?.let {
                val resolution = (it as? LocationFailure.LocationSettingsNotSatisfied)?.pendingIntent
                Either.Right(AppError.ResolvableError(resolution?.let { intent -> Result.Success(intent) } ?: Result.Failure(Unit)))
            } ?: Either.Left(Unit))
        }
    }

    /** Every guardian goes to the list and, sorted, to the bubbles; those with a known location also go to the map. */
    suspend fun updateGuardiansState(guardians: List<GuardianUiModel>) {
        val bubbles = SortGuardiansBubblesCoroutine(guardians)()
        stateHolder.stateFlowFor(GuardiansViewState::class).apply {
            value = value.copy(
                guardians = guardians,
                guardiansBubbles = bubbles,
                guardiansOnMap = guardians.filter { it.locationOption().isSome() },
                isInviteButtonVisible = guardians.none { it.isLinkedRelation },
                isInviteGuardiansBannerVisible = guardians.isEmpty(),
            )
        }
        isFirstGuardianFetch.set(false)
    }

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

    /** A tap on the watch-over-me countdown: no sharing starts, and share shows again. */
    fun cancelShareLocationCountdown() {
        watchCountdown?.cancel()
        watchCountdown = null
        resetLocationSharingState()
    }

    /** Stops a running watch-over-me countdown or the sharing it started. */
    fun onStopShareLocationClicked() {
        watchCountdown?.cancel()
        watchCountdown = null
        launchMain { stopShareLocationClickCoroutine(this@HomeViewModel) }
    }

    /** The map-type button: satellite view on or off, kept in the map settings. */
    fun onMapTypeClicked() = launchIo { changeMapTypeCoroutine() }

    /** The stored map settings, for the map and its type button (at the start and after a change). */
    suspend fun onMapTypeChanged() = LoadMapSettingsContinuation(this).invokeSuspend()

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

    /** Cancel on the countdown: no emergency sharing starts. */
    fun cancelEmergencyCountdown() {
        emergencyCountdown?.cancel()
        emergencyCountdown = null
        stateHolder.stateFlowFor(EmergencyLocationViewState::class).apply { value = value.reset() }
    }

    /** Confirmed on the stop-emergency sheet. */
    fun stopEmergencySharing() = launchMain { StopEmergencySharingContinuation(this@HomeViewModel).invokeSuspend() }

    fun triggerEmergencySharing() = launchMain { triggerEmergencySharingCoroutine(this@HomeViewModel, 0, 0) }

    /** The guardians emergency sharing alerts. */
    fun loadEmergencyContacts(): Result<Unit, List<GuardianUiModel>> =
        stateHolder.stateFlowFor(GuardiansViewState::class).value.guardians
            ?.filter { it.isLinkedRelation }?.takeIf { it.isNotEmpty() }
            ?.let { Result.Success(it) } ?: Result.Failure(Unit)

    /** Starts emergency (not feeling safe) sharing with the guardians. */
    suspend fun updateEmergencySharing(contacts: Option<List<GuardianUiModel>>, startIndex: Int, textCount: Int) {
        logLocation("HomeViewModel", "Emergency sharing with ${contacts.map { it.size }.getOrNull() ?: 0} guardians")
        when (val result = guardianSafety.startNotFeelingSafeSharing()) {
            is Either.Right -> {
                stateHolder.stateFlowFor(EmergencyLocationViewState::class).apply {
                    value = value.copy(isEmergencySharingLoading = false, isEmergencyCountdown = false)
                }
                stateHolder.stateFlowFor(UserViewState::class).apply { value = value.copy(isNotFeelingSafeEnabled = true) }
                updateGuardiansState(mapGuardians(result.value))
            }
            is Either.Left -> {
                stateHolder.stateFlowFor(EmergencyLocationViewState::class).apply { value = value.reset() }
                handleError(result.value)
            }
        }
    }

    /** Starts watch-over-me sharing with all guardians. */
    fun startLocationSharing() = launchMain {
        when (val result = guardianSafety.startActiveSharing()) {
            is Either.Right -> {
                logLocation("HomeViewModel", "Started sharing")
                stateHolder.stateFlowFor(UserLocationViewState::class).apply {
                    value = value.reset().copy(isShareLocationEnabled = true)
                }
                updateGuardiansState(mapGuardians(result.value))
            }
            is Either.Left -> {
                resetLocationSharingState()
                handleError(result.value)
            }
        }
    }

    /** Sharing needs an accepted guardian; otherwise the invite (or pending invite) is shown. */
    fun computeInviteDialogState(guardians: List<GuardianUiModel>): Either<ViewEffect, Unit> =
        if (guardians.any { it.isLinkedRelation }) Either.Right(Unit)
        else Either.Left(ViewEffect.ShowPendingInviteDialog(guardians, false))

    fun handleSharingStatus(inviteState: ViewEffect, guardians: List<GuardianUiModel>) {
        logLocation("HomeViewModel", "No accepted guardian among ${guardians.size}")
        resetSharingState()
        notifyViewEvent(inviteState)
    }

    /** The guardians online now, for the start-sharing event. */
    fun countActiveGuardians(guardians: Option<List<GuardianUiModel>>): Option<Int> =
        guardians.map { list -> list.count { it.presence?.isOnline == true } }

    fun resetSharingState() {
        stateHolder.stateFlowFor(UserLocationViewState::class).apply { value = value.reset() }
        stateHolder.stateFlowFor(EmergencyLocationViewState::class).apply { value = value.reset() }
    }

    fun resetLocationSharingState() {
        stateHolder.stateFlowFor(UserLocationViewState::class).apply { value = value.reset() }
    }

    fun updateConnectivity(isInternetAvailable: Boolean) {
        stateHolder.stateFlowFor(ConnectivityViewState::class).value = ConnectivityViewState(isInternetAvailable)
    }

    fun handleDisconnected() = updateConnectivity(false)

    /** The network's state now, when known. */
    fun currentSharingState(): Either<Unit, NetworkState> = networkMonitor.currentState()?.let { Either.Right(it) } ?: Either.Left(Unit)

    /** The first known network state sets the flag; later ones go through the transitions. */
    fun observeConnectivity() {
        connectivityJob?.cancel()
        connectivityJob = networkMonitor.stateFlow().onEach { state ->
            state?.let { observeConnectivityCoroutine(it) }
            when {
                state == null -> Unit
                stateHolder.stateFlowFor(ConnectivityViewState::class).value.isInternetAvailable == null ->
                    updateConnectivity(state == app.network.telephony.Connected)
                else -> connectivityStateCoroutine(this@HomeViewModel, state)
            }
        }.launchIn(viewModelScope)
    }

    /** The guardians' stream brings the fetched list to the map. */
    suspend fun fetchGuardians() = fetchGuardians.execute(Unit)

    /** A guardian tapped in a list: the map moves to the guardian's last known location. */
    fun onGuardianClick(guardian: GuardianUiModel, source: Screen) {
        logLocation("HomeViewModel", "Guardian tapped on ${source.route}")
        guardian.locationOption().map { notifyViewEvent(ViewEffect.MoveCameraToGuardian(it, true)) }
    }

    /** A guardian tapped on the map or in the bubbles: the map moves to the guardian, then its sheet opens. */
    fun onGuardianSelected(guardian: GuardianUiModel, source: Screen) =
        notifyViewEvent(ViewEffect.MoveCameraToGuardianAndShowBottomSheet(guardian, source))

    /** The guardian's sheet: an accepted guardian's, or an invitation's (sent or received). */
    fun showGuardian(guardian: GuardianUiModel, source: Screen) = when {
        guardian.isLinkedRelation -> notifyViewEvent(ViewEffect.ShowAcceptedGuardianSheet(guardian, source))
        guardian.isInvitationSent || guardian.isInvitationReceived ->
            notifyViewEvent(ViewEffect.ShowInvitationSheet(guardian, source, invitationsView.canReadContacts()))
        else -> Unit
    }

    /** The guardians fetched again, as the map shows them (the guardian deep link's). */
    suspend fun loadGuardians() = fetchGuardians.execute(Unit).map { mapGuardians(it) }

    /** Accepts or rejects the invitation on a guardian's row; the guardians' stream brings the change. */
    fun handleGuardianAction(guardian: GuardianUiModel, action: InvitationAction, source: Screen) {
        val invitation = guardian.invitation?.let(invitationDomainMapper) ?: return
        logLocation("HomeViewModel", "Invitation $action on ${source.route}")
        launchMain {
            invitationsUseCase.execute(InvitationActionRequest(invitation, action, false))
                .fold({ handleError(it) }, { fetchGuardians() })
        }
    }

    fun trackScreenEvent(screen: Screen) = guardiansLogger.logManageGuardiansTapped(screen)

    /** Where the map's camera last stopped. */
    var cameraTarget: LatLng? = null
        private set

    fun updateCameraTarget(target: LatLng) {
        cameraTarget = target
    }

    /** The user moved the map: the camera stops following the user's fixes. */
    fun onCameraMoved() {
        stateHolder.stateFlowFor(FollowViewState::class).apply { value = value.copy(followMode = Result.Failure(Unit)) }
    }

    /** The locate button: the camera goes back to the user and follows the user's fixes again. */
    fun onLocateMeClicked() {
        stateHolder.stateFlowFor(FollowViewState::class).apply { value = value.copy(followMode = Result.Success(ScreenState.IdleState)) }
        stateHolder.stateFlowFor(UserLocationViewState::class).value.location?.let { notifyViewEvent(ViewEffect.MoveCameraToUser(it)) }
    }

    /** The invite-contacts screen, told where the user came from. */
    fun navigateToInviteContacts(source: Screen) = navigate(R.id.action_invite_contacts, bundleOf("arg_source" to source).toOption())

    fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    override fun onCleared() {
        watchCountdown?.cancel()
        emergencyCountdown?.cancel()
        super.onCleared()
    }

    private companion object {
        const val SHARE_COUNTDOWN_MS = 3_000L
        const val EMERGENCY_COUNTDOWN_MS = 5_000L
        const val COUNTDOWN_TICK_MS = 1_000L
        const val LOCATION_INTERVAL_MS = 10_000L
    }
}

/** Sets the state of class [T] to [update] of the current one. */
internal inline fun <reified T : ViewState> ViewStatesHolder.get(update: T.() -> T) =
    stateFlowFor(T::class).apply { value = value.update() }
