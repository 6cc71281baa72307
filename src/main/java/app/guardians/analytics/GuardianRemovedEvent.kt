/*
 * Defines the analytics event for removing a guardian; it has a fixed name, no parameters and the
 * shared default destinations.
 */
package app.guardians.analytics

import app.analytics.AnalyticsDestination
import app.analytics.Loggable
import app.guardians.map2.defaultDestinations

object GuardianRemovedEvent : Loggable {
    override val name: String = "Guardian_Removed"
    override val params: Map<String, Any?> get() = emptyMap()
    override val destinations: List<AnalyticsDestination> get() = defaultDestinations()
}
