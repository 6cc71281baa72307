/*
 * Singleton Loggable for stopping emergency sharing: the name "Emergency_Sharing", action
 * "stopped", and an empty destinations list.
 */
package app.safety.events

import app.analytics.AnalyticsDestination
import app.analytics.Loggable

object EmergencySharingStoppedEvent : Loggable {
    override val name = "Emergency_Sharing"

    override val params: Map<String, Any>
        get() = mapOf(
            "action" to "stopped"
        )

    override val destinations: List<AnalyticsDestination>
        get() = listOf()
}
