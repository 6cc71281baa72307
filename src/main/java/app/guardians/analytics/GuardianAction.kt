/*
 * Closed set of follow actions, each carrying the string sent as the "action" parameter.
 */
package app.guardians.analytics

sealed class GuardianAction(val value: String) {
    object Followed : GuardianAction("followed")
    object Unfollowed : GuardianAction("unfollowed")
    object Recentered : GuardianAction("recentered")
}
