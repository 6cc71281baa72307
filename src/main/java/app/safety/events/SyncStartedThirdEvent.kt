/*
 * Third "sync_started" singleton. Its name, empty params and FirebaseDestination match the other
 * two, so only the object type differs.
 */
package app.safety.events

import app.analytics.AnalyticsDestination
import app.analytics.FirebaseDestination
import app.analytics.Loggable

object SyncStartedThirdEvent : Loggable {
    override val name = "sync_started"

    override val params = mapOf<String, Any>()

    override val destinations: List<AnalyticsDestination>
        get() = listOf(FirebaseDestination)
}
