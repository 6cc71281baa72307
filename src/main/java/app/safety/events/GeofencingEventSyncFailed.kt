/*
 * Geofencing sync failure as a Loggable. It reuses the "sync_failed" name, the "fail_reason" param
 * and the FirebaseDestination of the other failure events, so only the Kotlin type differs.
 */
package app.safety.events

import app.analytics.AnalyticsDestination
import app.analytics.FirebaseDestination
import app.analytics.Loggable

data class GeofencingEventSyncFailed(val reason: String) : Loggable {
    override val name = "sync_failed"

    override val params: Map<String, Any>
        get() = mapOf(
            "fail_reason" to reason
        )

    override val destinations: List<AnalyticsDestination>
        get() = listOf(FirebaseDestination)
}
