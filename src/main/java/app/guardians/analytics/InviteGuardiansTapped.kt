/*
 * Defines the analytics event for a tap on invite-guardians; it records which screen the tap came
 * from.
 */
package app.guardians.analytics

import app.analytics.AnalyticsDestination
import app.analytics.Loggable
import app.analytics.Screen
import app.guardians.map2.defaultDestinations

data class InviteGuardiansTapped(
    val source: Screen,
) : Loggable {
    override val name: String = "Invite_Guardians_Tapped"
    /**
     * Sends the screen's route under "source"; a tap on a screen whose route is "map" gives
     * {"source": "map"}.
     */
    override val params: Map<String, Any?> get() = mapOf("source" to source.route)
    override val destinations: List<AnalyticsDestination> get() = defaultDestinations()
}
