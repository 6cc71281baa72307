/*
 * Holds the integer code translations and the invitation conversion used for guardian models,
 * exposed as function-typed values on GuardianMappers. RoleMapper and GuardianTypeMapper cover
 * every Int: any code not listed maps to UNKNOWN instead of failing. InvitationMapper joins a
 * guardian with its partial invitation. It parses the invitation's date string to milliseconds
 * through parseToMillis, and a failed parse gives -1. Then it builds the Invitation with the
 * guardian's phone number and the parsed timestamp.
 */
package guardians.data.remote.mapper

import app.guardians.map2.BitmapUtils
import app.guardians.presentation.model.Guardian.Relation
import app.guardians.presentation.model.Guardian.SubRelation
import app.guardians.presentation.model.Invitation
import app.invitations.mapping.parseToMillis
import arrow.core.None
import arrow.core.Some
import com.obromex.guardians.common.data.remote.entities.GuardianRemote
import com.obromex.guardians.common.data.remote.entities.InvitationPartialRemote

internal object GuardianMappers {

    internal val ROLE_MAPPER: (Int) -> Relation =
        RoleMapper

    internal val TYPE_MAPPER: (Int) -> SubRelation =
        GuardianTypeMapper

    internal val INVITATION_MAPPER: (Pair<GuardianRemote, InvitationPartialRemote>) -> Invitation =
        InvitationMapper
}

/**
 * Only codes 1, 2, 4 and 5 have a relation. For example, 4 gives GUARDIAN, while 0, 3 or 6 give
 * UNKNOWN.
 */
internal object RoleMapper : (Int) -> Relation {

    override fun invoke(value: Int) =
        when (value) {
            1 -> Relation.INVITATION_SENT
            2 -> Relation.INVITATION_RECEIVED
            4 -> Relation.GUARDIAN
            5 -> Relation.VOLUNTEER
            else -> Relation.UNKNOWN
        }
}

/**
 * Codes 1 through 13 each give a distinct sub-relation. Anything else, such as 0, a negative
 * number or 14, gives UNKNOWN.
 */
internal object GuardianTypeMapper : (Int) -> SubRelation {

    override fun invoke(value: Int) =
        when (value) {
            1 -> SubRelation.GUARDIAN_SHARING
            2 -> SubRelation.GUARDIAN_NOT_FEELING_SAFE
            3 -> SubRelation.FOREVER_SHARING
            4 -> SubRelation.NEW_VOLUNTEER_REQUEST
            5 -> SubRelation.VOLUNTEER_REQUEST_PENDING
            6 -> SubRelation.VOLUNTEER_REQUEST_REJECTED
            7 -> SubRelation.VOLUNTEER_REQUEST_ACCEPTED
            8 -> SubRelation.VOLUNTEER_REQUEST_FINISHED
            9 -> SubRelation.NEW_HELP_REQUESTED
            10 -> SubRelation.VOLUNTEER_HELP_INVITATION
            11 -> SubRelation.VOLUNTEER_HELP_REJECTED
            12 -> SubRelation.VOLUNTEER_HELP_ACCEPTED
            13 -> SubRelation.VOLUNTEER_HELP_FINISHED
            else -> SubRelation.UNKNOWN
        }
}

internal object InvitationMapper : (Pair<GuardianRemote, InvitationPartialRemote>) -> Invitation {

    @Suppress("ComplexMethod")
    override fun invoke(pair: Pair<GuardianRemote, InvitationPartialRemote>): Invitation {
        // The pair order is fixed: the guardian first, the invitation second.
        val (guardian, invitation) = pair
        val phoneNumber = with(guardian) {
            phoneNumber?.let(PhoneNumberMapper)
        }
        val date = invitation.date
        // A date that cannot be parsed becomes -1
        val milliseconds = when (val result = date.parseToMillis()) {
            is None -> -1L
            is Some -> result.value
        }
        // The timestamp passed in is already parsed, so toModel does no date handling of its own.
        return invitation.toModel(
            phoneNumber = phoneNumber,
            timestamp = milliseconds,
            guardian = guardian
        )
    }
}

/**
 * Inside with(guardian), the guardian is the innermost receiver, so this.name and this.avatar read
 * from the guardian, not from the invitation. Unqualified names resolve on the guardian first and
 * fall back to the InvitationPartialRemote receiver.
 */
private fun InvitationPartialRemote.toModel(
    phoneNumber: app.guardians.presentation.model.PhoneNumber?,
    timestamp: Long,
    guardian: GuardianRemote
): Invitation = with(guardian) {
    Invitation(
        phoneNumber = phoneNumber,
        status = status,
        date = timestamp,
        name = this.name,
        userId = userId,
        photo = BitmapUtils.toAvatar(this.avatar?.original)
    )
}
