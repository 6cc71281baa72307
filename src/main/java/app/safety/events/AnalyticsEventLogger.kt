/*
 * Implements EventLogger by turning each call into exactly one event object from this package,
 * filled from the call's arguments. Each event is logged at once through the single tracker given
 * at construction.
 */
package app.safety.events

import app.analytics.AnalyticsTarget
import app.analytics.Screen
import app.analytics.log

/**
 * Builds one Loggable per call and passes it to log with the injected tracker. Nothing is
 * buffered or deduplicated here.
 */
class AnalyticsEventLogger(
    private val tracker: AnalyticsTarget
) : EventLogger {
    /**
     * Sends SyncSuccessAltEvent; logSyncSuccessFinished and logSyncSuccessReported send other
     * objects with the same "sync_success" name, empty params and destination.
     */
    override fun logSyncSuccess() {
        SyncSuccessAltEvent.log(tracker)
    }

    override fun logForeverSharingStopped() {
        ForeverSharingStoppedEvent.log(tracker)
    }

    /**
     * Same "sync_failed" name and "fail_reason" param as logSyncFailed and
     * logGeofencingSyncFailed; only the Kotlin type differs.
     */
    override fun logActivityTransitionSyncFailed(reason: String) {
        ActivityTransitionSyncFailed(reason).log(tracker)
    }

    override fun logSyncSuccessFinished() {
        SyncSuccessEvent.log(tracker)
    }

    override fun logStartSharingTapped(guardiansCount: Int, acceptedGuardiansCount: Int) {
        StartSharingTapped(guardiansCount, acceptedGuardiansCount).log(tracker)
    }

    /**
     * The value is passed on unchanged as "time_since_start" and no clock is read, so the caller
     * computes the elapsed seconds.
     */
    override fun logStopSharingTapped(secondsSinceStart: Long) {
        StopSharingTapped(secondsSinceStart).log(tracker)
    }

    override fun logEmergencySharingStopped() {
        EmergencySharingStoppedEvent.log(tracker)
    }

    /**
     * SyncStartedAltEvent here, and SyncStartedEvent and SyncStartedThirdEvent used by
     * logSyncStartedNotified and logSyncStartedReported, all emit "sync_started" with no params.
     */
    override fun logSyncStarted() {
        SyncStartedAltEvent.log(tracker)
    }

    override fun logSyncFailed(reason: String) {
        SyncFailed(reason).log(tracker)
    }

    override fun logNotFeelingSafeTapped(volunteerCount: Int) {
        NotFeelingSafeTappedEvent(volunteerCount).log(tracker)
    }

    override fun logSyncStartedNotified() {
        SyncStartedEvent.log(tracker)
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
        ).log(tracker)
    }

    override fun logForeverSharingStarted() {
        ForeverSharingStartedEvent.log(tracker)
    }

    override fun logGeofencingSyncFailed(reason: String) {
        GeofencingEventSyncFailed(reason).log(tracker)
    }

    override fun logSyncSuccessReported() {
        SyncSuccessThirdEvent.log(tracker)
    }

    override fun logSyncStartedReported() {
        SyncStartedThirdEvent.log(tracker)
    }
}
