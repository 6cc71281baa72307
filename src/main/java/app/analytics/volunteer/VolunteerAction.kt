/*
 * Closed set of volunteer-related actions. Each carries the string used as the action param by
 * both EmergencyUserActivity and VolunteerActivity, so a new action becomes available to both
 * events.
 */
package app.analytics.volunteer

sealed class VolunteerAction(val name: String) {
    object CommunityGuidelinesViewed : VolunteerAction("community_guidelines_viewed")
    object AcceptedToHelp : VolunteerAction("accepted_to_help")
    object RejectedToHelp : VolunteerAction("rejected_to_help")
    object HelpWithdrawn : VolunteerAction("help_withdrawn")
    object HelpCancelled : VolunteerAction("help_cancelled")
    object HelpAccepted : VolunteerAction("help_accepted")
    object HelpRejected : VolunteerAction("help_rejected")
    object RemoveVolunteer : VolunteerAction("remove_volunteer")
}
