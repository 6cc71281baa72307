package app.shared.functional

import app.contacts.presentation.InvitationUiModel
import app.guardians.map2.mapSuspend
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.resolveAlertType
import app.guardians.presentation.model.Guardian
import app.guardians.presentation.phone.PhoneNumberMapping
import galratra.PhoneParser
import volunteer.remote.mapper.volunteerInfoMapper

/**
 * The second step of a guardian's mapping: the guardian and its mapped invitation become the
 * [GuardianUiModel], with the display number, border and volunteer info; a null isFollowing or
 * isUserNotified becomes false.
 */
fun domainMapper(phoneParser: PhoneParser): suspend (Pair<Guardian, InvitationUiModel?>) -> GuardianUiModel =
    { (guardian, invitation) ->
        with(guardian) {
            GuardianUiModel(
                userId,
                phoneNumber.mapSuspend(PhoneNumberMapping(phoneParser)::invoke),
                name, relation, guardianSubRelation, userSubRelation, photo, invitation,
                presence,
                resolveAlertType(),
                isFollowing = isFollowing ?: false,
                volunteerInfo = volunteerInfo?.let(volunteerInfoMapper),
                userNotified = isUserNotified ?: false
            )
        }
    }
