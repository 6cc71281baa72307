/*
 * Closed set of guardian relationship states; each object carries the lowercase string sent as the
 * "state" parameter by the follow, directions and profile events.
 */
package app.guardians.analytics

sealed class GuardianState(val value: String) {
    object InviteSent : GuardianState("invite_sent")

    object InviteReceived : GuardianState("invite_received")

    object Accepted : GuardianState("accepted")

    object MeForever : GuardianState("me_forever")

    object GuardianForever : GuardianState("guardian_forever")

    object BothForever : GuardianState("both_forever")

    object Emergency : GuardianState("emergency")

    /**
     * The object name and its wire string differ here: SelfOnly is sent as "self".
     */
    object SelfOnly : GuardianState("self")

    object WatchOverMe : GuardianState("watch_over_me")

    object NewVolunteerRequest : GuardianState("new_volunteer_request")

    object PendingVolunteerRequest : GuardianState("pending_volunteer_request")

    object VolunteerHelpPending : GuardianState("volunteer_help_pending")

    object VolunteerHelpAccepted : GuardianState("volunteer_help_accepted")

    object VolunteerRequestAccepted : GuardianState("volunteer_request_accepted")

    /**
     * Sent as "unknown"; it is an ordinary member of the set and gets no special handling in these
     * events.
     */
    object Unknown : GuardianState("unknown")
}
