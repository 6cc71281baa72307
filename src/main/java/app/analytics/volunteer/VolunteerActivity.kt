/*
 * Event recording what a volunteer did, built from the same VolunteerAction set as
 * EmergencyUserActivity but under its own event name.
 */
package app.analytics.volunteer

import app.analytics.AnalyticsDestination
import app.analytics.Loggable

data class VolunteerActivity(val action: VolunteerAction) : Loggable {
    private val eventName = "Volunteer_Activity"
    override val name: String
        get() = eventName
    override val destinations: List<AnalyticsDestination>
        get() = listOf()
    override val params: Map<String, Any>
        get() = mapOf("action" to action.name)
}
