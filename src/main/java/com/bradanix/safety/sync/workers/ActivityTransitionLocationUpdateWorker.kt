/*
 * Runs as a background WorkManager job that fetches the device location once, sends it with the
 * latest motion sample over the guardian stream, and records the outcome. doWork wraps
 * updateLocation in a performance trace and switches to the injected uiContext. updateLocation
 * reads and stores the safety mode, then fetches a location at medium priority and sends presence
 * info. It logs success or failure and hands any failure to onError. onError sends a location
 * status and, depending on the safety mode, may post a permission or settings notification before
 * choosing retry or failure. The periodic alarm is rescheduled after either branch.
 */
package com.bradanix.safety.sync.workers

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import androidx.core.content.getSystemService
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.coroutines.CoroutineContexts
import core.result.discardError
import app.guardian.stream.GuardianSendStream
import app.guardians.mapping.logLocation
import app.guardians.mapping.mapLocationError
import app.guardians.presentation.model.PresenceInfo2
import app.location.sync.state.LocationResult2
import app.location.sync.state.NotificationContentConfigurator
import app.logging.logDebug
import app.logging.trackEvent
import app.notifications.GeneralCategory
import app.notifications.NotificationCategory
import app.notifications.NotificationHelper
import app.notifications.SecurityCategory
import app.notifications.UnknownCategory
import app.power.monitor.PowerMonitor
import app.presence.MotionSource
import core.result.failure
import core.result.success
import core.result.Result as Either
import core.result.fold
import core.result.onSuccess
import core.result.orNull
import core.result.toResult
import app.safety.domain.SafetyMode
import app.safety.domain.SafetyModeUseCase
import safety.repository.SafetyRepository
import app.safety.events.EventLogger
import app.state.ResultState
import app.sync.scheduler.state.LocationScheduler
import com.google.firebase.perf.FirebasePerformance
import app.location.LocationConverters
import app.location.LocationResult2 as LocationError
import app.location.LocationPriority
import app.location.LocationFailure as LocationSettingsError
import app.location.LocationStatus
import app.location.UserLocation
import location.monitor.LocationMonitor
import com.bradanix.safety.R
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dependencies come from Koin through lazy inject delegates, so each is resolved on first use
 * inside doWork, not when the worker is constructed.
 */
class ActivityTransitionLocationUpdateWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params), KoinComponent {

    private val locationProvider by inject<LocationMonitor>()

    private val notificationHelper by inject<NotificationHelper>()

    private val sessionRepository by inject<CoroutineContexts>()

    /**
     * One stream serves two calls: location status updates through requestLocation, and presence
     * payloads through sendLocationInfo.
     */
    private val locationStatusSender by inject<GuardianSendStream>()

    /**
     * Started at the beginning of every run; its readSample result supplies the non-location
     * fields of the presence payload.
     */
    private val trackingService by inject<MotionSource>()

    /**
     * Its periodic alarm is scheduled at the end of every updateLocation call, whatever the
     * result.
     */
    private val presenceReporter by inject<LocationScheduler>()

    /**
     * Its result is stored, and onError also uses it to decide whether a notification may be
     * shown.
     */
    private val sharingStateProvider by inject<SafetyModeUseCase>()

    private val sharingStateUpdater by inject<SafetyRepository>()

    private val workerLogger by inject<EventLogger>()

    /**
     * Only queried for power save mode, which suppresses the location-settings notification.
     */
    private val locationSettingsChecker by inject<PowerMonitor>()

    override suspend fun doWork(): ListenableWorker.Result {
        // The trace covers the context switch as well as the whole update.
        val trace = FirebasePerformance.startTrace("activityTransitionLocationUpdateDoWork")
        val result = withContext(sessionRepository.uiContext) {
            trackEvent("Activity_Transition_Sync_Started")
            workerLogger.logSyncStartedNotified()
            updateLocation()
        }
        trace.stop()
        return result
    }

    /**
     * Gives callers a single error type: a raw location failure is wrapped in GetLocationError,
     * and a success is converted to UserLocation.
     */
    private suspend fun LocationMonitor.currentLocation(priority: LocationPriority):
            Either<LocationResult2, UserLocation> {
        return when (val result = getCurrentLocation(priority)) {
            is Either.Success -> {
                LocationConverters.toUserLocation(result.value).success()
            }
            is Either.Failure -> {
                LocationResult2.GetLocationError(result.error)
                    .failure()
            }
        }
    }

    /**
     * Only a GetLocationError can send a status, show a notification or trigger a retry.
     * SendLocationError and LocationResultEmpty go straight to failure.
     */
    private suspend fun onError(
        error: LocationResult2,
        sharingMode: Either<Unit, SafetyMode>
    ): ListenableWorker.Result {
        when (error) {
            is LocationResult2.GetLocationError -> {
                // A status is sent only when the raw error maps to one; the send outcome is only
                // logged and does not change the returned result.
                mapLocationError(error.error).onSuccess { status ->
                    sendLocationStatus(status)
                }

                // Notifications are limited to these four modes; any other mode, or no mode at
                // all, shows nothing.
                when (sharingMode.orNull()) {
                    SafetyMode.ACTIVE_INDEFINITE, SafetyMode.FOREVER, SafetyMode.NOT_FEELING_SAFE, SafetyMode.VOLUNTEER -> {
                        when (val err = error.error) {
                            is LocationError.SettingsNotSatisfied -> {
                                when (val locationSettingsError = err.locationSettingsError) {
                                    is LocationSettingsError.PermissionsMissing -> {
                                        val permissionError =
                                            locationSettingsError.permissionError
                                        // Each of the two permission states shows its own message
                                        // under SecurityCategory. Any other state shows no
                                        // notification.
                                        if (permissionError == ResultState.Allowed) {
                                            showNotification(
                                                NOTIFY_ID,
                                                applicationContext.resources.getString(R.string.location_permission_disabled),
                                                applicationContext.resources.getString(R.string.please_give_location_permission),
                                                category = SecurityCategory
                                            )
                                        } else if (permissionError == ResultState.Denied) {
                                            showNotification(
                                                NOTIFY_ID,
                                                applicationContext.resources.getString(R.string.necessary_permission_missing),
                                                applicationContext.resources.getString(R.string.please_select_allow_all_time),
                                                category = SecurityCategory
                                            )
                                        }
                                    }
                                    is LocationSettingsError.LocationSettingsNotSatisfied -> {
                                        // In power save mode the settings notification is skipped,
                                        // but the status was already sent above.
                                        if (!locationSettingsChecker.isPowerSaveMode()) {
                                            showNotification(
                                                NOTIFY_ID,
                                                applicationContext.getString(R.string.location_disabled),
                                                applicationContext.getString(R.string.location_settings_not_satisfied_notification_msg),
                                                category = GeneralCategory
                                            )
                                        }
                                    }
                                    else -> {}
                                }
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }

                // Only LocationNotFound asks WorkManager to run the job again with backoff. Every
                // other location error ends the run as a failure.
                return if (error.error is LocationError.LocationNotFound) {
                    ListenableWorker.Result.retry()
                } else {
                    ListenableWorker.Result.failure()
                }
            }
            else -> {
                return ListenableWorker.Result.failure()
            }
        }
    }

    /**
     * Fire-and-log: success and failure differ only in what is written to the logs.
     */
    private suspend fun sendLocationStatus(status: LocationStatus) {
        val result = locationStatusSender.requestLocation(status)
        when (result) {
            is Either.Success -> {
                logLocation(
                    ACTIVITY_TRANSITION_LOCATION_UPDATE_WORKER,
                    "Location status sent, status ${result.value}"
                )

                logDebug("SendLocationStatusSuccess", result.value.toString())
            }
            is Either.Failure -> {
                logLocation(
                    ACTIVITY_TRANSITION_LOCATION_UPDATE_WORKER,
                    "Error sending location status ${result.error}"
                )

                logDebug("SendLocationStatusFailed", result.error.toString())
            }
        }
    }

    /**
     * Success carries Unit through unchanged. A transport error is wrapped as SendLocationError so
     * it matches the location errors in updateLocation.
     */
    private suspend fun sendPresenceInfo(
        presenceInfo: PresenceInfo2,
        onlineStatusRepository: GuardianSendStream
    ): Either<LocationResult2, Unit> {
        return when (val result = onlineStatusRepository.sendLocationInfo(presenceInfo)) {
            is Either.Success -> result.value.success()
            is Either.Failure -> LocationResult2.SendLocationError(result.error)
                .failure()
        }
    }

    private suspend fun updateLocation(): ListenableWorker.Result {
        trackingService.start()
        // discardError turns the error side into Unit, giving the Either<Unit, SafetyMode> that
        // onError expects. On failure the mode is neither logged nor saved, but the location
        // update still runs.
        val isEnabled = sharingStateProvider.perform(Unit).toResult()
            .discardError()
        if (isEnabled is Either.Success) {
            val safetyMode = isEnabled.value
            logLocation(ACTIVITY_TRANSITION_LOCATION_UPDATE_WORKER, "Location sharing state is $safetyMode")
            // The default is true and is replaced by the ActivityManager value on API 28 and
            // above. It stays true if the service is null and is set to false below API 28; the
            // value is only logged.
            var isBackgroundRestricted = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val activityManager = applicationContext.getSystemService<ActivityManager>()
                if (activityManager != null) {
                    isBackgroundRestricted = activityManager.isBackgroundRestricted
                }
            } else {
                isBackgroundRestricted = false
            }
            logDebug(
                "Check_Location_Sharing_State",
                "${safetyMode}, isBackgroundRestricted: $isBackgroundRestricted"
            )
            // The mode is persisted before the location fetch, so it is saved even if the rest of
            // the run fails.
            sharingStateUpdater.setSharingMode(safetyMode)
        }
        val result = locationProvider.currentLocation(LocationPriority.MEDIUM)
        // With a location and a successful send the result is Success(Unit). With a location but a
        // failed send it is SendLocationError. Without a location the GetLocationError is passed
        // through unchanged.
        val finalResult: Either<LocationResult2, Unit> = when (result) {
            is Either.Success -> {
                (trackingService.readSample() ?: PresenceInfo2())
                    .copy(location = result.value)
                    .let { presenceInfo ->
                        sendPresenceInfo(presenceInfo, locationStatusSender)
                    }
            }
            is Either.Failure -> {
                result.error.failure()
            }
        }
        when (finalResult) {
            is Either.Success -> {
                trackEvent("Activity_Transition_Sync_Success")
                logLocation(
                    ACTIVITY_TRANSITION_LOCATION_UPDATE_WORKER,
                    "Activity transition location update worker success"
                )
                workerLogger.logSyncSuccessFinished()
            }
            is Either.Failure -> {
                logLocation(
                    ACTIVITY_TRANSITION_LOCATION_UPDATE_WORKER,
                    "Activity transition location update worker error ${finalResult.error}"
                )
                logDebug("Activity_Transition_Sync_Fail", finalResult.error.toString())
                // Builds the event-log message: the whole error for get failures, only the inner
                // error for send failures, and fixed text for the empty case.
                val errorMsg = when (val error = finalResult.error) {
                    is LocationResult2.GetLocationError -> error.toString()
                    is LocationResult2.SendLocationError -> error.error.toString()
                    is LocationResult2.LocationResultEmpty -> "Presence Info not available"
                }
                workerLogger.logActivityTransitionSyncFailed(errorMsg)
            }
        }
        val result3 = finalResult.fold(
            ifSuccess = { resultData ->
                notificationHelper.cancelCategory(NOTIFY_ID, GeneralCategory)
                ListenableWorker.Result.success()
            },
            ifFailure = { error ->
                onError(error, isEnabled)
            }
        )
        // Runs after both branches, so the alarm is rescheduled even when the worker returns retry
        // or failure.
        presenceReporter.schedulePeriodicAlarm()
        return result3
    }

    /**
     * Defaults to the location sharing channel and UnknownCategory; every call here passes its own
     * category.
     */
    private fun showNotification(
        notificationId: Int,
        title: String,
        text: String? = null,
        channelSpec: NotificationHelper.ChannelSpec = NotificationHelper.ChannelSpec.LocationSharingChannel,
        category: NotificationCategory = UnknownCategory,
    ) {
        // text may be null, because the parameter allows it.
        notificationHelper.showCategorized(
            notificationId, channelSpec, category,
            NotificationContentConfigurator(
                title = title,
                text = text
            )
        )
    }

    companion object {
        /**
         * Tag passed to every logLocation call in this worker.
         */
        private const val ACTIVITY_TRANSITION_LOCATION_UPDATE_WORKER = "ActivityTransitionLocationUpdateWorker"
        /**
         * Shared by all three notifications and by the cancel on success, so each one reuses the
         * same ID.
         */
        private const val NOTIFY_ID = 1004
    }
}
