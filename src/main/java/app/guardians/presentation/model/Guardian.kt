/*
 * Describes one contact linked to the user: a required Relation, optional sub-relations from the
 * guardian's and the user's side, plus invitation, presence and volunteer data, with predicates
 * that classify the contact from those fields.
 */
package app.guardians.presentation.model

import app.guardians.map2.isNotNull
import app.image.model.ImageSource
import app.volunteers.data.model.VolunteerInfo

data class Guardian(
    val userId: String,
    val phoneNumber: PhoneNumber?,
    val name: String?,
    val relation: Relation,
    val guardianSubRelation: SubRelation?,
    val userSubRelation: SubRelation?,
    val photo: ImageSource,
    val invitation: Invitation?,
    val presence: PresenceInfo2?,
    val isFollowing: Boolean?,
    val volunteerInfo: VolunteerInfo?,
    val isUserNotified: Boolean?
) {

    /**
     * Each predicate reads only relation or a single sub-relation field; relation is non-null, so
     * those checks always yield a definite answer.
     */
    fun isGuardian(): Boolean = relation == Relation.GUARDIAN
    fun hasGuardianSubRelation(): Boolean = guardianSubRelation.isNotNull()
    fun isInvitationReceived(): Boolean = relation == Relation.INVITATION_RECEIVED
    fun isInvitationSent(): Boolean = relation == Relation.INVITATION_SENT
    fun hasUserSubRelation(): Boolean = userSubRelation.isNotNull()
    /**
     * Only userSubRelation is compared here; a null value makes both volunteer checks false, and
     * guardianSubRelation is ignored.
     */
    fun isVolunteerRequestAccepted(): Boolean =
        SubRelation.VOLUNTEER_REQUEST_ACCEPTED == userSubRelation

    fun isVolunteerRequestPending(): Boolean =
        SubRelation.VOLUNTEER_REQUEST_PENDING == userSubRelation

    enum class Relation {
        INVITATION_SENT,
        INVITATION_RECEIVED,
        GUARDIAN,
        VOLUNTEER,
        VICTIM,
        UNKNOWN
    }

    /**
     * One enum serves both guardianSubRelation and userSubRelation.
     */
    enum class SubRelation {
        GUARDIAN_SHARING,
        GUARDIAN_NOT_FEELING_SAFE,
        FOREVER_SHARING,
        NEW_VOLUNTEER_REQUEST,
        VOLUNTEER_REQUEST_PENDING,
        VOLUNTEER_REQUEST_REJECTED,
        VOLUNTEER_REQUEST_ACCEPTED,
        VOLUNTEER_REQUEST_FINISHED,
        NEW_HELP_REQUESTED,
        VOLUNTEER_HELP_INVITATION,
        VOLUNTEER_HELP_REJECTED,
        VOLUNTEER_HELP_ACCEPTED,
        VOLUNTEER_HELP_FINISHED,
        UNKNOWN
    }
}
