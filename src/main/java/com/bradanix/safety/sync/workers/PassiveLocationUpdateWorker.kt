/*
 * Runs one background pass that decides whether a fresh location should be pushed and, if so,
 * sends it as presence data. The worker builds a location result from itself and its input data,
 * compares it with the last status from the location monitor, and exits early with success when no
 * send is needed. Otherwise it starts the motion source, promotes itself to a foreground job with
 * a progress notification, merges the location into a motion sample and sends it through the
 * guardian stream. Each step yields an Either, so the first failure ends the chain as a failed
 * Result, while success also refreshes the sharing state.
 */
package com.bradanix.safety.sync.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.maybe.toMaybe as asEither
import app.coroutines.CoroutineContexts
import app.guardian.stream.GuardianSendStream
import app.logging.trackEvent
import app.logging.trackEvent as trackEventWithDetail
import app.guardians.presentation.model.PresenceInfo2
import app.location.ElapsedRealtimeDiffCoroutine
import app.location.sync.state.LocationEvent
import app.location.sync.state.LocationUpdateCoroutine
import app.location.sync.state.ProgressNotificationConfigurator
import app.guardians.mapping.logLocation
import app.notifications.NotificationHelper
import app.presence.MotionSource
import app.safety.domain.SafetyModeUseCase
import app.safety.domain.SharingRepository
import arrow.core.Either
import arrow.core.computations.either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.right
import com.google.firebase.perf.FirebasePerformance
import core.result.toEither
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import location.monitor.LocationMonitor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Each dependency uses Koin's lazy inject, so it is resolved on first use inside doWork rather
 * than when WorkManager constructs the worker.
 */
class PassiveLocationUpdateWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params), KoinComponent {

    private val dispatcherProvider: CoroutineContexts by inject()
    private val notificationFactory: NotificationHelper by inject()
    private val presenceRepository: GuardianSendStream by inject()
    private val locationSharingService: MotionSource by inject()
    private val locationUpdateSource: LocationMonitor by inject()
    private val sharingStateRepository: SafetyModeUseCase by inject()
    private val sharingStateUpdater: SharingRepository by inject()

    override suspend fun doWork(): Result {
        // The trace is stopped only after the whole scope returns, so it times the early-exit path
        // and the send path alike.
        val compositeSyncTrace = FirebasePerformance.startTrace("passiveLocationUpdateDoWork")

        val result = coroutineScope {
            withContext(dispatcherProvider.uiContext) {
                val locationResult = either { LocationUpdateCoroutine(this@PassiveLocationUpdateWorker, inputData)(this) }
                val lastLocation = locationUpdateSource.getStatus().asEither()
                val timeSinceLastLocation = either { ElapsedRealtimeDiffCoroutine(locationResult, lastLocation)(this) }

                // Without a known difference, send whenever a current location is available;
                // otherwise only when the last one is more than 3 seconds old.
                val shouldSendNewLocation = timeSinceLastLocation.fold(
                    { locationResult.isRight() },
                    { it.toLong() > 3 }
                )

                logLocation("PassiveLocationUpdateWorker", "Passive location update worker started, Location: $locationResult, diff from last loc: $timeSinceLastLocation seconds, shouldSendNewLocation $shouldSendNewLocation")
                trackEvent("Passive_Sync_Started")

                // Skipping returns success rather than failure, so WorkManager does not retry, and
                // neither the motion source nor the foreground notification is started; for
                // example, a difference of 2 seconds lands here while 5 seconds continues.
                if (!shouldSendNewLocation) {
                    trackEvent("Passive_Sync_Started_Already_Sharing")
                    return@withContext Result.success()
                }

                // Started before the chain so the source is already running when readSample is
                // called in the sample step.
                locationSharingService.start()
                val notification = notificationFactory.buildNotification(
                    NotificationHelper.ChannelSpec.LocationSharingChannel,
                    ProgressNotificationConfigurator(this@PassiveLocationUpdateWorker)
                )
                // The id passed here also identifies the notification that stays visible while the
                // worker runs in the foreground.
                val foregroundInfo = ForegroundInfo(1003, notification)

                // Each step runs only if the one before succeeded, and the first failure is the
                // one reported. Foreground failure gives UnknownError, a missing location gives
                // Initial, a missing motion sample gives Finished, and a rejected send gives
                // SendLocationError.
                val sendLocationResult =
                    startForeground(foregroundInfo)
                        .flatMap {
                            locationResult.mapLeft { LocationEvent.Initial }
                        }
                        .flatMap { location ->
                            val sample = locationSharingService.readSample()?.copy(location = location)
                            if (sample == null) {
                                LocationEvent.Finished.left()
                            } else {
                                sample.right()
                            }
                        }
                        .flatMap {
                            logLocation("PassiveLocationUpdateWorker", "Sending presence info $it")
                            sendPresenceInfo(
                                presenceInfo = it,
                                sendStream = presenceRepository
                            )
                        }

                // Success is tracked and logged, then handed to onSuccess; any LocationEvent is
                // logged, tracked with its text and turned into Result.failure. Both sides now
                // hold a Result, so the identity fold just unwraps it.
                return@withContext sendLocationResult
                    .map { trackEvent("Passive_Sync_Success") }
                    .map { logLocation("PassiveLocationUpdateWorker", "Passive location update worker success") }
                    .mapLeft {
                        logLocation("PassiveLocationUpdateWorker", "Passive location update worker error $it")
                        trackEventWithDetail("Passive_Sync_Fail", it.toString())
                        it
                    }
                    .mapLeft { Result.failure() }
                    .flatMap { onSuccess() }
                    .fold({ it }, { it })
            }
        }

        compositeSyncTrace.stop()
        return result
    }

    /**
     * Always yields a Right success: a failed state read falls into the empty branch and is
     * ignored, so a location that was already sent is never reported as a failure.
     */
    private suspend fun onSuccess(): Either<Result, Result> {
        sharingStateRepository.perform(Unit).asEither()
            .fold({
            }, {
                logLocation("PassiveLocationUpdateWorker", "Location sharing state is $it")
                // The state just read decides whether the active safety mode has to be started.
                sharingStateUpdater.ensureActiveSafetyRunningIfNeeded(it)
            })
        return Result.success().right()
    }

    private suspend fun sendPresenceInfo(
        presenceInfo: PresenceInfo2,
        sendStream: GuardianSendStream
    ): Either<LocationEvent, Unit> {
        // A failed send is kept as the cause inside SendLocationError, so the failure log and
        // event carry it.
        return sendStream.sendLocationInfo(presenceInfo).toEither().mapLeft { LocationEvent.SendLocationError(it) }
    }

    /**
     * Either.catch turns an exception thrown by setForeground into UnknownError instead of letting
     * it escape doWork.
     */
    private suspend fun startForeground(foregroundInfo: ForegroundInfo): Either<LocationEvent, Unit> =
        Either.catch {
            setForeground(foregroundInfo)
        }.mapLeft {
            LocationEvent.UnknownError(it)
        }
}
