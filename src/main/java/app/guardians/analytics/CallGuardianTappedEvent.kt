/*
 * Defines the analytics event for a tap on the call-guardian control; it has a fixed name, carries
 * no parameters and goes to the shared default destinations.
 */
package app.guardians.analytics

import app.analytics.AnalyticsDestination
import app.analytics.Loggable
import app.guardians.map2.defaultDestinations

object CallGuardianTappedEvent : Loggable {
    override val name: String = "Call_Guardian_Tapped"
    /**
     * Returns an empty map, so only the event name is sent.
     */
    override val params: Map<String, Any?> get() = emptyMap()
    override val destinations: List<AnalyticsDestination> get() = defaultDestinations()
}
