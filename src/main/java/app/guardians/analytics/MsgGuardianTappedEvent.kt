/*
 * Defines the analytics event for a tap on message-guardian; it has a fixed name, no parameters
 * and the shared default destinations.
 */
package app.guardians.analytics

import app.analytics.AnalyticsDestination
import app.analytics.Loggable
import app.guardians.map2.defaultDestinations

object MsgGuardianTappedEvent : Loggable {
    override val name: String = "Msg_Guardian_Tapped"
    override val params: Map<String, Any?> get() = emptyMap()
    override val destinations: List<AnalyticsDestination> get() = defaultDestinations()
}
