package app.safety.events

import app.analytics.AnalyticsTarget
import app.analytics.Screen
import app.analytics.logEvent

/**
 * Builds one Loggable per call and passes it to logEvent with the injected tracker. Nothing is
 * buffered or deduplicated here.
 */
class AnalyticsEventLogger(
    private val tracker: AnalyticsTarget
) : EventLogger {
    /**
     * Sends sync_success with empty params, the same as logSyncSuccessFinished and
     * logSyncSuccessReported, so the three cannot be told apart once sent.
     */
    override fun logSyncSuccess() {
        SyncSuccessAltEvent.logEvent(tracker)
    }

    override fun logForeverSharingStopped() {
        ForeverSharingStoppedEvent.logEvent(tracker)
    }

    /**
     * Activity, geofencing and generic failures all send sync_failed with fail_reason, so only the
     * reason text differs.
     */
    override fun logActivityTransitionSyncFailed(reason: String) {
        ActivityTransitionSyncFailed(reason).logEvent(tracker)
    }

    override fun logSyncSuccessFinished() {
        SyncSuccessEvent.logEvent(tracker)
    }

    override fun logStartSharingTapped(guardiansCount: Int, acceptedGuardiansCount: Int) {
        StartSharingTapped(guardiansCount, acceptedGuardiansCount).logEvent(tracker)
    }

    override fun logStopSharingTapped(secondsSinceStart: Long) {
        StopSharingTapped(secondsSinceStart).logEvent(tracker)
    }

    override fun logEmergencySharingStopped() {
        EmergencySharingStoppedEvent.logEvent(tracker)
    }

    /**
     * Same empty sync_started payload as logSyncStartedNotified and logSyncStartedReported.
     */
    override fun logSyncStarted() {
        SyncStartedAltEvent.logEvent(tracker)
    }

    override fun logSyncFailed(reason: String) {
        SyncFailed(reason).logEvent(tracker)
    }

    override fun logNotFeelingSafeTapped(volunteerCount: Int) {
        NotFeelingSafeTappedEvent(volunteerCount).logEvent(tracker)
    }

    override fun logSyncStartedNotified() {
        SyncStartedEvent.logEvent(tracker)
    }

    override fun logNotFeelingSafeStarted(
        guardiansCount: Int,
        acceptedGuardiansCount: Int,
        source: Screen,
        volunteerCount: Int
    ) {
        NotFeelingSafeStartedEvent(
            guardiansCount,
            acceptedGuardiansCount,
            source,
            volunteerCount
        ).logEvent(tracker)
    }

    override fun logForeverSharingStarted() {
        ForeverSharingStartedEvent.logEvent(tracker)
    }

    override fun logGeofencingSyncFailed(reason: String) {
        GeofencingEventSyncFailed(reason).logEvent(tracker)
    }

    override fun logSyncSuccessReported() {
        SyncSuccessThirdEvent.logEvent(tracker)
    }

    override fun logSyncStartedReported() {
        SyncStartedThirdEvent.logEvent(tracker)
    }
}
