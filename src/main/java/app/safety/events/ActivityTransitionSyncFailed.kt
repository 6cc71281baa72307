/*
 * Reports a failed activity-transition sync as a Loggable named "sync_failed", with the reason
 * under "fail_reason" and FirebaseDestination as the only destination.
 */
package app.safety.events

import app.analytics.AnalyticsDestination
import app.analytics.FirebaseDestination
import app.analytics.Loggable

data class ActivityTransitionSyncFailed(val reason: String) : Loggable {
    override val name = "sync_failed"

    override val params: Map<String, Any>
        get() = mapOf(
            "fail_reason" to reason
        )

    override val destinations: List<AnalyticsDestination>
        get() = listOf(FirebaseDestination)
}
