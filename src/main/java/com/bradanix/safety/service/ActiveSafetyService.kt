/*
 * Keeps an active safety session running as a foreground service. onCreate puts the service in the
 * foreground with a setting-up notification. Each onStartCommand reads the sharing mode and
 * request from the intent extras built by createIntent, stores them in fields and starts a job
 * under a shared Mutex. updateLocationState later reads those fields to choose the notification
 * shown under the same ID. stopSharing, also run from onDestroy, cancels the sharing job and the
 * duration notifier and drops the foreground notification.
 */
package com.bradanix.safety.service

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Parcelable
import androidx.core.os.bundleOf
import app.logging.trackEvent
import app.service.BaseService
import app.coroutines.CoroutineContexts
import app.coroutines.synchronizedJob
import core.result.Result
import core.result.emptyResult as emptyEither
import app.maybe.toMaybe as ignoreError
import app.maybe.toMaybe as toEither
import app.guardians.mapping.logLocation
import app.notifications.NotificationCategory
import app.notifications.NotificationHelper
import app.notifications.UnknownCategory
import app.power.monitor.PowerMonitor
import arrow.core.Either.Companion.catch as attempt
import app.safety.domain.SharingRepository
import app.location.sharing.AcceptedNotificationBuilder
import app.location.sharing.ActiveSharingDurationNotifier as DurationNotifier
import app.location.sharing.EmergencyNotificationConfigurer
import app.location.sharing.GuardiansUpdatingNotificationConfigurer
import app.location.sharing.NextStateResolver
import app.location.sharing.NotificationTextBuilder
import app.location.sharing.PendingNotificationBuilder
import app.location.sharing.SafetyStreamRepository
import app.location.sharing.SettingUpNotificationBuilder
import app.location.sharing.SharingState as SharingMode
import app.location.sharing.ActiveSafetyRequest as SharingState
import app.location.sharing.invoke
import app.location.sharing.VolunteerState
import app.location.sharing.WatchOverMeAlertConfigurer
import app.guardian.stream.GuardianSendStream
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.getOrElse
import com.google.firebase.perf.FirebasePerformance
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import org.koin.android.ext.android.inject
import usecase.error.UseCaseError

/** Foreground service that keeps location sharing running for an active safety session. */
class ActiveSafetyService : BaseService() {

    val bridge: NotificationHelper by inject()
    /**
     * Fields declared with inject<>() and no by delegate hold Lazy values and must be read through
     * .value, as stopSharing does with locationWorker.
     */
    val rootContext = inject<CoroutineContexts>()

    val locationRepository = inject<SafetyStreamRepository>()
    private val sharingRepository: SharingRepository by inject()
    val notificationController = inject<GuardianSendStream>()

    val locationProvider = inject<PowerMonitor>()
    val locationWorker = inject<DurationNotifier>()

    /**
     * The lock handed to synchronizedJob on every start command, so jobs started by successive
     * commands share one Mutex.
     */
    private val scope = Mutex()

    var pendingJob: Job? = null
    var sharingJob: Job? = null

    var sharingStateFlow: Result<Unit, SharingMode> = emptyEither()

    private var sharingMode: SharingMode = SharingMode.Stopped
    var sharingState: SharingState = SharingState.ManualRequest

    /**
     * Curried: given the current mode, it returns whatever NextStateResolver builds for that mode,
     * a function from a mode to a mode.
     */
    val stateReducer: (SharingMode) -> (SharingMode) -> SharingMode = { current -> NextStateResolver(current) }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        // The trace covers the whole of onCreate, up to the point where the service is in the
        // foreground.
        val trace = FirebasePerformance.startTrace("shareLocationServiceOnCreate")
        super.onCreate()

        logLocation("ActiveSafetyService", "Location sharing service created")

        val locationSharingChannel = NotificationHelper.ChannelSpec.LocationSharingChannel
        val notification = bridge.buildNotification(
            locationSharingChannel,
            SettingUpNotificationBuilder(this)
        )

        // The foreground notification is posted before any command arrives; updateLocationState
        // and the companion's NOTIFICATION_ID target the same ID.
        startForeground(NOTIFICATION_ID, notification)
        trace.stop()
    }

    override fun onDestroy() {
        logLocation("ActiveSafetyService", "onDestroy")
        // Sharing is stopped before the base class tears down the service.
        stopSharing()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        trackEvent("Safety_Service_Started")

        logLocation("ActiveSafetyService", "Location sharing service onStartCommand")

        // A failure at any step ends in the Stopped fallback; an exception from getParcelableExtra
        // is caught by Either.catch rather than thrown. The cast to SharingMode runs after the
        // fallback is chosen.
        sharingMode = intent.toEither()
            .flatMap { received ->
                attempt { received.getParcelableExtra<Parcelable>(ACTIVE_SHARING_MODE) }
                    .ignoreError()
                    .flatMap { it.toEither() }
            }
            .getOrElse { SharingMode.Stopped } as SharingMode


        // Same chain as the mode, with ManualRequest as the fallback request.
        sharingState = intent.toEither()
            .flatMap { received ->
                attempt { received.getParcelableExtra<Parcelable>(LOCATION_SHARING_STATE) }
                    .ignoreError()
                    .flatMap { it.toEither() }
            }
            .getOrElse { SharingState.ManualRequest } as SharingState

        logLocation("ActiveSafetyService", "Location sharing service onStartCommand, $sharingMode, $sharingState")

        // Copied into locals so the job keeps this command's values even if a later onStartCommand
        // overwrites the fields.
        val mode = sharingMode
        val sharingRequest = sharingState
        // Runs the invoke operator on this service with the job scope, mode and request, inside a
        // job guarded by the shared Mutex.
        synchronizedJob(scope) { this@ActiveSafetyService(this, mode, sharingRequest) }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Picks the notification from the stored request and mode. For example, AutoRequest goes to
     * the security alerts channel, a volunteer in AssignedState shows the accepted text with the
     * volunteer's name, and any other request shows the guardians-updating text in Timed mode and
     * the watch-over-me text otherwise.
     */
    fun updateLocationState() {
        when (sharingState) {
            SharingState.AutoRequest -> bridge.showWithoutCategory(
                NOTIFICATION_ID,
                NotificationHelper.ChannelSpec.SecurityAlertsChannel,
                EmergencyNotificationConfigurer(this)
            )
            is SharingState.VolunteerRequest -> when (val volunteerType = (sharingState as SharingState.VolunteerRequest).volunteerState) {
                // A volunteer who is available but not yet assigned leaves the session pending.
                VolunteerState.AvailableState -> bridge.showWithoutCategory(
                    NOTIFICATION_ID,
                    NotificationHelper.ChannelSpec.LocationSharingChannel,
                    PendingNotificationBuilder(this)
                )
                is VolunteerState.AssignedState -> bridge.showWithoutCategory(
                    NOTIFICATION_ID,
                    NotificationHelper.ChannelSpec.LocationSharingChannel,
                    AcceptedNotificationBuilder(this, volunteerType.name)
                )
                // No volunteer: the notification stays as it is.
                VolunteerState.UnavailableState -> Unit
            }
            else -> if (sharingMode is SharingMode.Timed) {
                // Only Timed sharing reaches this text; every other mode falls through to the
                // watch-over-me alert.
                bridge.showWithoutCategory(
                    NOTIFICATION_ID,
                    NotificationHelper.ChannelSpec.LocationSharingChannel,
                    GuardiansUpdatingNotificationConfigurer(this)
                )
            } else bridge.showWithoutCategory(
                NOTIFICATION_ID,
                NotificationHelper.ChannelSpec.LocationSharingChannel,
                WatchOverMeAlertConfigurer(this)
            )
        }
    }

    /**
     * Cancels the running sharing job and the duration notifier, then removes the foreground
     * notification; passing true also dismisses it.
     */
    fun stopSharing() {
        trackEvent("Safety_Service_Stopped")

        sharingJob?.cancel()
        locationWorker.value.cancel()

        stopForeground(true)
    }

    /** A failed send is only logged; the stream keeps running and reports its next status. */
    fun onSendError(error: UseCaseError) {
        logLocation("ActiveSafetyService", "onSendError: $error")
    }

    /**
     * Shows a plain title and message notification. By default it goes on the location sharing
     * channel with UnknownCategory.
     */
    fun dispatchRequest(
        notificationId: Int,
        title: String,
        message: String? = null,
        channel: NotificationHelper.ChannelSpec =
            NotificationHelper.ChannelSpec.LocationSharingChannel,
        category: NotificationCategory = UnknownCategory
    ) = with(bridge) {
        showCategorized(notificationId, channel, category, NotificationTextBuilder(title, message))
    }

    companion object {

        /**
         * Shared by the foreground notification and every later update, so those calls all target
         * one notification ID.
         */
        private const val NOTIFICATION_ID = 1000

        /**
         * Key that createIntent writes and onStartCommand reads for the mode; both sides must use
         * the same constant.
         */
        private const val ACTIVE_SHARING_MODE =
            "com.obromex.guardians.safety.service.extras.ACTIVE_SHARING_MODE"

        /**
         * Key for the request, written and read the same way as the mode key.
         */
        private const val LOCATION_SHARING_STATE =
            "com.obromex.guardians.safety.service.extras.LOCATION_SHARING_STATE"

        fun createIntent(
            context: Context,
            mode: SharingMode,
            state: SharingState
        ): Intent {

            // Both values go into the bundle and are read back as Parcelable extras in
            // onStartCommand.
            val extras = bundleOf(
                ACTIVE_SHARING_MODE to mode,
                LOCATION_SHARING_STATE to state
            )

            return Intent(context, ActiveSafetyService::class.java).apply {
                putExtras(extras)
            }
        }

    }

}
