/*
 * Singleton that carries "sync_success" with no params; its name, params and destinations match
 * SyncSuccessAltEvent and SyncSuccessThirdEvent.
 */
package app.safety.events

import app.analytics.AnalyticsDestination
import app.analytics.FirebaseDestination
import app.analytics.Loggable

object SyncSuccessEvent : Loggable {
    override val name = "sync_success"

    override val params = mapOf<String, Any>()

    override val destinations: List<AnalyticsDestination>
        get() = listOf(FirebaseDestination)

}
