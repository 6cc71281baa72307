/*
 * Declares the volunteer analytics calls: a volunteer count, emergency user actions and volunteer
 * actions.
 */
package app.analytics.volunteer

interface VolunteerAnalytics {
    fun logVolunteerCount(count: Int)
    fun logEmergencyUserActivity(action: VolunteerAction)
    fun logVolunteerActivity(action: VolunteerAction)
}
