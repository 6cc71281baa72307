/*
 * General sync failure Loggable named "sync_failed". Params is rebuilt on each read with the
 * reason under "fail_reason", and destinations lists only FirebaseDestination.
 */
package app.safety.events

import app.analytics.AnalyticsDestination
import app.analytics.FirebaseDestination
import app.analytics.Loggable

data class SyncFailed(val reason: String) : Loggable {
    override val name = "sync_failed"

    override val params: Map<String, Any>
        get() = mapOf(
            "fail_reason" to reason
        )

    override val destinations: List<AnalyticsDestination>
        get() = listOf(FirebaseDestination)
}
