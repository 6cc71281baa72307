/*
 * Event reporting a volunteer count, sent to the Firebase destination.
 */
package app.analytics.volunteer

import app.analytics.AnalyticsDestination
import app.analytics.FirebaseDestination
import app.analytics.Loggable

data class VolunteerCount(val count: Int) : Loggable {
    override val name: String
        get() = "Volunteer_Count"
    override val destinations: List<AnalyticsDestination>
        get() = listOf(FirebaseDestination)
    /**
     * The count is sent exactly as given; zero or negative values are not checked here.
     */
    override val params: Map<String, Any>
        get() = mapOf("count" to count)
}
