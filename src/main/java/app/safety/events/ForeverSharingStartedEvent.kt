/*
 * Parameterless Loggable named "Forever_Sharing_Started"; params is one empty map stored once, and
 * destinations is an empty list.
 */
package app.safety.events

import app.analytics.AnalyticsDestination
import app.analytics.Loggable

object ForeverSharingStartedEvent : Loggable {
    override val name = "Forever_Sharing_Started"

    override val params = mapOf<String, Any>()

    override val destinations: List<AnalyticsDestination>
        get() = listOf()
}
