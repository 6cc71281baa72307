/*
 * Loggable named "Stop_Sharing_Tapped" whose only param, "time_since_start", is the Long seconds
 * value, so params is inferred as Map<String, Long>.
 */
package app.safety.events

import app.analytics.AnalyticsDestination
import app.analytics.Loggable

data class StopSharingTapped(val secondsSinceStart: Long) : Loggable {
    override val name = "Stop_Sharing_Tapped"

    override val params
        get() = mapOf("time_since_start" to secondsSinceStart)

    override val destinations: List<AnalyticsDestination>
        get() = listOf()
}
