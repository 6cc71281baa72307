/*
 * Parcelable view state for one contact on the guardians screens: identity, phone, photo,
 * invitation, presence, border and a loading flag. Every member past the constructor is computed
 * on each read from relation, guardianSubRelation, userSubRelation, presence or invitation.
 * Nothing is cached, and the model never changes in place; isLoaded returns a changed copy
 * instead. Several members only repeat another under a second name, such as id, border, icon,
 * isLocked and guardianId.
 */
package app.guardians.mapping

import android.os.Parcelable
import app.contacts.presentation.InvitationUiModel
import app.maybe.eitherOf as resultOf
import app.extensions.isHelpInvitation
import app.extensions.isNewRequest
import app.extensions.isSafetyAlert
import app.extensions.isSharing
import app.extensions.locationOption
import app.guardians.presentation.model.Guardian.Relation
import app.guardians.presentation.model.Guardian.SubRelation
import app.guardians.presentation.model.PresenceInfo2
import app.guardians.presentation.phone.PhoneNumberUiModel
import app.image.model.ImageNone
import app.image.model.ImageSource
import app.location.UserLocation
import app.volunteers.ui.model.VolunteerInfoUiModel
import arrow.core.Either
import arrow.core.Option
import kotlinx.parcelize.Parcelize

@Parcelize
public data class GuardianUiModel(
    val userId: String,
    val phoneNumber: PhoneNumberUiModel?,
    val name: String?,
    val relation: Relation,
    val guardianSubRelation: SubRelation? = null,
    val userSubRelation: SubRelation? = null,
    val photo: ImageSource = ImageNone,
    val invitation: InvitationUiModel? = null,
    val presence: PresenceInfo2? = null,
    val borderType: BorderType = BorderType.NORMAL,
    val isLoading: Boolean = false,
    val isFollowing: Boolean = false,
    val volunteerInfo: VolunteerInfoUiModel? = null,
    val userNotified: Boolean = false
) : Parcelable {
    public val id: String
        get() = userId

    public val border: BorderType
        get() = borderType

    /** The picture a row shows for the guardian. */
    public val icon: ImageSource
        get() = photo

    // Status code of the contact, taken from its sub-relations, presence and relation.
    public val sharingStatusCode: Int
        get() = when {
            // Branches are tried top to bottom and the first match wins, so a user-side volunteer
            // request (0) outranks any guardian sharing. For example, userSubRelation
            // GUARDIAN_SHARING with a null guardianSubRelation gives 5 when presence is online.
            // With presence offline and relation not INVITATION_RECEIVED, it falls through to 7.
            userSubRelation in listOf(
                SubRelation.NEW_VOLUNTEER_REQUEST,
                SubRelation.VOLUNTEER_REQUEST_PENDING,
                SubRelation.VOLUNTEER_REQUEST_ACCEPTED
            ) -> 0
            userSubRelation == SubRelation.VOLUNTEER_HELP_INVITATION ||
                userSubRelation == SubRelation.VOLUNTEER_HELP_ACCEPTED -> 1
            guardianSubRelation == SubRelation.GUARDIAN_NOT_FEELING_SAFE -> 2
            guardianSubRelation == SubRelation.GUARDIAN_SHARING -> 3
            guardianSubRelation == SubRelation.FOREVER_SHARING -> 4
            // A null presence counts as offline, since null == true is false.
            presence?.isOnline == true -> 5
            relation == Relation.INVITATION_RECEIVED -> 6
            SubRelation.GUARDIAN_SHARING == userSubRelation -> 7
            SubRelation.FOREVER_SHARING == userSubRelation -> 8
            else -> 9
        }

    /**
     * Wraps the nullable invitation in an Arrow Option, giving None when it is null.
     */
    public fun invitationOption(): Option<InvitationUiModel> = Option.fromNullable(invitation)

    public val isInvitationReceived: Boolean
        get() = relation == Relation.INVITATION_RECEIVED

    public val isInvitationSent: Boolean
        get() = relation == Relation.INVITATION_SENT

    public val isVolunteerHelpInvitation: Boolean
        get() = SubRelation.VOLUNTEER_HELP_INVITATION == userSubRelation

    public val isVolunteerHelpAccepted: Boolean
        get() = SubRelation.VOLUNTEER_HELP_ACCEPTED == userSubRelation

    public val isGuardianRelation: Boolean
        get() = relation == Relation.GUARDIAN

    public val isLinkedRelation: Boolean
        get() = when (relation) {
            // Only GUARDIAN and VICTIM count as linked; invitation and VOLUNTEER relations do not.
            Relation.GUARDIAN, Relation.VICTIM -> true
            else -> false
        }

    /**
     * These flags hand the possibly null sub-relation to helpers from app.extensions. The
     * isGuardian* flags read guardianSubRelation, and the isUser* flags read userSubRelation.
     */
    public val isGuardianNewRequest: Boolean
        get() = isNewRequest(guardianSubRelation)

    public val isGuardianHelpInvitation: Boolean
        get() = isHelpInvitation(guardianSubRelation)

    public val isGuardianSharing: Boolean
        get() = isSharing(guardianSubRelation)

    public val isGuardianSafetyAlert: Boolean
        get() = isSafetyAlert(guardianSubRelation)

    public val isUserNewRequest: Boolean
        get() = isNewRequest(userSubRelation)

    public val isUserHelpInvitation: Boolean
        get() = isHelpInvitation(userSubRelation)

    public val isUserSharing: Boolean
        get() = isSharing(userSubRelation)

    public val isNewVolunteerRequest: Boolean
        get() = SubRelation.NEW_VOLUNTEER_REQUEST == userSubRelation

    public val isVolunteerRequestAccepted: Boolean
        get() = SubRelation.VOLUNTEER_REQUEST_ACCEPTED == userSubRelation

    public val isVolunteerRequestPending: Boolean
        get() = SubRelation.VOLUNTEER_REQUEST_PENDING == userSubRelation

    /**
     * The lambda yields null whether presence itself or its location is missing.
     */
    public fun locationResult(): Either<Unit, UserLocation> =
        resultOf { presence?.location }

    /**
     * locationOption is an extension on the nullable presence, so it is called even when presence
     * is null.
     */
    public fun locationOption(): Option<UserLocation> = presence.locationOption()

    /**
     * Each read builds a new copy with isLoading cleared; the receiver itself stays unchanged.
     */
    public val isLoaded: GuardianUiModel
        get() = copy(isLoading = false)

    // The row and avatar states the guardians list reads.
    public fun isUnnamed(): Boolean = name.isNullOrBlank()
    public fun hasNoPhone(): Boolean = phoneNumber == null
    /** The guardian shares their location with the user now: the list offers a call, and an update waits. */
    public fun isActive(): Boolean = isGuardianSharing
    /** Invitation status codes: 5 declined (3 pending, 4 accepted). */
    public fun isInviteSent(): Boolean = isInvitationSent && invitation?.status != 5
    /**
     * Together with isInviteSent, this splits sent invitations on status 5. A sent row with a null
     * invitation counts as sent, not declined, because null != 5.
     */
    public fun isInviteDeclined(): Boolean = isInvitationSent && invitation?.status == 5
    /** A request on this row (accept, reject) is running: its progress shows in place of its actions. */
    public val isLocked: Boolean
        get() = isLoading
    /**
     * These repeat the flags above under the names the list reads. isNew is true for invitations
     * sent, and isPendingInvite for invitations received.
     */
    public fun isGuardian(): Boolean = isGuardianRelation
    public fun isVolunteer(): Boolean = relation == Relation.VOLUNTEER
    public fun isPendingInvite(): Boolean = isInvitationReceived
    public fun isNew(): Boolean = isInvitationSent
    public fun isInEmergency(): Boolean = isGuardianSafetyAlert
    /**
     * This compares with GUARDIAN_SHARING alone, so FOREVER_SHARING gives false here;
     * isGuardianSharingForever covers that case.
     */
    public fun isWatchingOverMe(): Boolean = guardianSubRelation == SubRelation.GUARDIAN_SHARING
    public val userSharing: SubRelation?
        get() = userSubRelation
    public fun isGuardianSharingForever(): Boolean = guardianSubRelation == SubRelation.FOREVER_SHARING
    public fun isUserSharingForever(): Boolean = userSubRelation == SubRelation.FOREVER_SHARING
    /**
     * Checks the user's own sub-relation, where isInEmergency checks guardianSubRelation.
     */
    public fun isUserNotFeelingSafe(): Boolean = isSafetyAlert(userSubRelation)
    /** The user shares with this guardian for now (watch over me), not forever. */
    public fun isUserActiveSharing(): Boolean = userSubRelation == SubRelation.GUARDIAN_SHARING
    /** Forever sharing is offered to an accepted guardian. */
    public val isForeverSharingVisible: Boolean
        get() = isGuardianRelation
    /**
     * Needs both the VOLUNTEER relation and a safety alert on guardianSubRelation.
     */
    public fun isVolunteerInDanger(): Boolean = isVolunteer() && isGuardianSafetyAlert
    public fun isVolunteerAlerting(): Boolean = guardianSubRelation == SubRelation.NEW_HELP_REQUESTED
    public fun isVolunteerSos(): Boolean = isVolunteerHelpAccepted
    /**
     * True for a help invitation or a new volunteer request on userSubRelation, whereas
     * isVolunteerSos needs accepted help.
     */
    public fun isVolunteerNearby(): Boolean = isVolunteerHelpInvitation || isNewVolunteerRequest
    /** A new request for help from someone of the volunteer community (not yet answered). */
    public fun isCommunityRequest(): Boolean = isNewVolunteerRequest
    /** The sheet's status line shows for a volunteer. */
    public fun isSecondaryVisible(): Boolean = isVolunteer()
    /** The guardian's user id, as the volunteer screens' arguments carry it. */
    public val guardianId: String
        get() = id
}
