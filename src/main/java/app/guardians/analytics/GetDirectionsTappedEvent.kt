/*
 * Defines the analytics event for a get-directions tap; it records the guardian relationship state
 * at the moment of the tap.
 */
package app.guardians.analytics

import app.analytics.AnalyticsDestination
import app.analytics.Loggable
import app.guardians.map2.defaultDestinations

class GetDirectionsTappedEvent(
    val state: GuardianState,
) : Loggable {
    override val name: String = "Get_Directions_Tapped"
    /**
     * Only the state string is sent, for example InviteSent gives {"state": "invite_sent"}.
     */
    override val params: Map<String, Any?> get() = mapOf("state" to state.value)
    override val destinations: List<AnalyticsDestination> get() = defaultDestinations()
}
