/*
 * Singleton "sync_success" Loggable with an empty params map created once and FirebaseDestination
 * as its only destination.
 */
package app.safety.events

import app.analytics.AnalyticsDestination
import app.analytics.FirebaseDestination
import app.analytics.Loggable

object SyncSuccessAltEvent : Loggable {
    override val name = "sync_success"

    override val params = mapOf<String, Any>()

    override val destinations: List<AnalyticsDestination>
        get() = listOf(FirebaseDestination)
}
