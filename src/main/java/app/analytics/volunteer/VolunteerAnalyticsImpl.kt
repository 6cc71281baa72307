/*
 * Implements the volunteer analytics calls, wrapping each argument in its matching event and
 * passing it, with the analytics target, to logEvent on the calling thread.
 */
package app.analytics.volunteer

import app.analytics.AnalyticsTarget
import app.analytics.logEvent

class VolunteerAnalyticsImpl(
    private val analytics: AnalyticsTarget,
) : VolunteerAnalytics {
    override fun logVolunteerCount(count: Int) {
        logEvent(VolunteerCount(count), analytics)
    }

    /**
     * Emergency and volunteer activity share VolunteerAction, so the same action is told apart
     * only by which event wraps it.
     */
    override fun logEmergencyUserActivity(action: VolunteerAction) {
        logEvent(EmergencyUserActivity(action), analytics)
    }

    override fun logVolunteerActivity(action: VolunteerAction) {
        logEvent(VolunteerActivity(action), analytics)
    }
}
