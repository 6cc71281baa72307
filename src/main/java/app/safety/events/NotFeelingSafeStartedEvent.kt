/*
 * Records the start of emergency sharing under the shared "Emergency_Sharing" name. The "action"
 * param separates it from the tapped and stopped events.
 */
package app.safety.events

import app.analytics.AnalyticsDestination
import app.analytics.Loggable
import app.analytics.Screen

data class NotFeelingSafeStartedEvent(
    val guardiansCount: Int,
    val acceptedGuardiansCount: Int,
    val source: Screen,
    val volunteerCount: Int
) : Loggable {
    override val name = "Emergency_Sharing"

    /**
     * Rebuilt on each read, and the Screen is logged by its route. For example, a source whose
     * route is "home" yields "source" to "home".
     */
    override val params: Map<String, Any>
        get() = mapOf(
            "action" to "started",
            "guardians_count" to guardiansCount,
            "accepted_guardians_count" to acceptedGuardiansCount,
            "source" to source.route,
            "volunteer_count" to volunteerCount
        )

    override val destinations: List<AnalyticsDestination>
        get() = listOf()
}
