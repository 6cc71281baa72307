/*
 * Starts or changes location sharing on the service. It takes the mode returned by stateReducer
 * for the current and requested modes. For Stopped it starts the location worker, and for Timed it
 * schedules a stop timer. It then stores the new mode, moves the service to the foreground and
 * restarts collection of stream events in scope.
 */
package app.location.sharing

import app.coroutines.startJob
import app.guardians.map2.onLocationError
import app.guardian.stream.onIdle
import app.guardian.stream.onLocationReady
import app.guardian.stream.onStreamError
import app.guardian.stream.onStreamOk
import app.guardians.mapping.logLocation
import app.notifications.NotificationHelper
import core.result.Result
import core.result.successOf
import com.bradanix.safety.service.ActiveSafetyService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

/**
 * Starts location sharing.
 */
suspend operator fun ActiveSafetyService.invoke(scope: CoroutineScope, mode: SharingState, state: ActiveSafetyRequest) {
    // When no state is stored, the requested mode is used as is.
    val nextMode = when (val current = sharingStateFlow) {
        is Result.Success -> stateReducer(current.value)(mode)
        is Result.Failure -> mode
    }
    if (nextMode == SharingState.Stopped) {
        pendingJob?.cancel()
        logLocation("ActiveSafetyService", "Timer stopped")
        locationWorker.value.start(this, state)
    } else if (nextMode is SharingState.Timed) {
        pendingJob?.cancel()
        // This job runs the Timed overload, which stops sharing and the service once the duration
        // ends. Replacing pendingJob lets a later call cancel it.
        pendingJob = startJob(rootContext.value.computeContext) {
            this@invoke.invoke(nextMode)
        }
    }

    // Logged before sharingStateFlow is overwritten, so it shows the old mode next to the
    // requested and resulting ones.
    logLocation("ActiveSafetyService", "currentMode $sharingStateFlow, newMode $mode, nextMode $nextMode")

    sharingStateFlow = successOf(nextMode)

    startForeground(1000, bridge.buildNotification(
        NotificationHelper.ChannelSpec.LocationSharingChannel, SettingUpNotificationBuilder(this)))

    // The previous collection is cancelled first, so only one collector handles stream events.
    sharingJob?.cancel()
    sharingJob = notificationController.value.stateFlow()
        .onIdle(StreamIdleLogger()::invoke)
        .onLocationReady(MonitorStreamEventsReady(this)::invoke)
        .onLocationError { MonitorStreamEventsError(this, it)() }
        .onStreamError(StreamErrorHandler(this@invoke)::handle)
        .onStreamOk(StreamOkHandler(this)::handle)
        .flowOn(rootContext.value.computeContext).launchIn(scope)
    locationRepository.value.triggerAlert()
}
