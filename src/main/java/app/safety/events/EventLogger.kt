/*
 * Declares one method per safety analytics event, so callers depend only on this interface.
 * AnalyticsEventLogger implements it by building and logging the matching event.
 */
package app.safety.events

import app.analytics.Screen

interface EventLogger {
    fun logSyncSuccess()

    fun logForeverSharingStopped()
    fun logActivityTransitionSyncFailed(reason: String)
    fun logSyncSuccessFinished()

    fun logStartSharingTapped(guardiansCount: Int, acceptedGuardiansCount: Int)
    /**
     * Expects the elapsed time already in seconds; AnalyticsEventLogger passes it on unchanged.
     */
    fun logStopSharingTapped(secondsSinceStart: Long)
    fun logEmergencySharingStopped()

    fun logSyncStarted()
    fun logSyncFailed(reason: String)

    fun logNotFeelingSafeTapped(volunteerCount: Int)
    fun logSyncStartedNotified()
    fun logNotFeelingSafeStarted(
        guardiansCount: Int,
        acceptedGuardiansCount: Int,
        source: Screen,
        volunteerCount: Int
    )

    fun logForeverSharingStarted()
    fun logGeofencingSyncFailed(reason: String)
    fun logSyncSuccessReported()
    fun logSyncStartedReported()
}
