/*
 * Event recording what an emergency user did, tagged with one VolunteerAction and given an empty
 * destination list.
 */
package app.analytics.volunteer

import app.analytics.AnalyticsDestination
import app.analytics.Loggable

data class EmergencyUserActivity(val action: VolunteerAction) : Loggable {
    private val eventName = "Emergency_User_Activity"
    override val name: String
        get() = eventName
    override val destinations: List<AnalyticsDestination>
        get() = listOf()
    /**
     * The single param is the action's string name, for example "help_cancelled".
     */
    override val params: Map<String, Any>
        get() = mapOf("action" to action.name)
}
