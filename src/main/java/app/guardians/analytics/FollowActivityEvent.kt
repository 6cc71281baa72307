/*
 * Builds one analytics event shared by the follow, unfollow and recenter actions, telling them
 * apart by an "action" parameter.
 */
package app.guardians.analytics

import app.analytics.AnalyticsDestination
import app.analytics.Loggable
import app.guardians.map2.defaultDestinations

class FollowActivityEvent(val action: GuardianAction, val state: GuardianState) : Loggable {
    override val name: String = "Follow_Activity"
    /**
     * Both entries hold the wire strings of the sealed values, not the objects; Followed with
     * Accepted gives {"action": "followed", "state": "accepted"}.
     */
    override val params: Map<String, Any?> get() = mapOf("action" to action.value, "state" to state.value)
    override val destinations: List<AnalyticsDestination> get() = defaultDestinations()
}
