/*
 * An "Emergency_Sharing" event with action "tapped" plus volunteer_count. Data-class equality
 * compares only volunteerCount.
 */
package app.safety.events

import app.analytics.AnalyticsDestination
import app.analytics.Loggable

data class NotFeelingSafeTappedEvent(val volunteerCount: Int) : Loggable {
    override val name = "Emergency_Sharing"

    override val params: Map<String, Any>
        get() = mapOf(
            "action" to "tapped",
            "volunteer_count" to volunteerCount
        )

    override val destinations: List<AnalyticsDestination>
        get() = listOf()
}
