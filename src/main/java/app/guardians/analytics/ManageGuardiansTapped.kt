/*
 * Defines the analytics event for a tap on manage-guardians; it records the screen the tap came
 * from.
 */
package app.guardians.analytics

import app.analytics.AnalyticsDestination
import app.analytics.Loggable
import app.analytics.Screen
import app.guardians.map2.defaultDestinations

data class ManageGuardiansTapped(
    val source: Screen,
) : Loggable {
    override val name: String = "Manage_Guardians_Tapped"
    /**
     * Same parameter shape as InviteGuardiansTapped; only the event name differs.
     */
    override val params: Map<String, Any?> get() = mapOf("source" to source.route)
    override val destinations: List<AnalyticsDestination> get() = defaultDestinations()
}
