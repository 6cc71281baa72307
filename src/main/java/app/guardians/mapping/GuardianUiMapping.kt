/*
 * Builds a suspending extension lambda that turns a Guardian into a GuardianUiModel. It runs the
 * injected phone and invitation mappers through mapSuspend and takes the alert type from
 * resolveAlertType, so the caller chooses the conversions and the lambda fixes the field layout.
 */
package app.guardians.mapping

import app.contacts.presentation.InvitationUiModel
import app.guardians.map2.mapSuspend
import app.guardians.presentation.model.Guardian
import app.guardians.presentation.model.Invitation
import app.guardians.presentation.model.PhoneNumber
import app.guardians.presentation.phone.PhoneNumberUiModel
import volunteer.remote.mapper.volunteerInfoMapper

fun guardianToGuardianUiMapper(
    profileMapper: suspend (PhoneNumber) -> PhoneNumberUiModel,
    addressMapper: suspend (Invitation) -> InvitationUiModel
): suspend Guardian.() -> GuardianUiModel = {
    val profile = phoneNumber.mapSuspend(profileMapper)
    val invitation = invitation.mapSuspend(addressMapper)
    val alertType = resolveAlertType()
    GuardianUiModel(
        userId,
        profile,
        name, relation, guardianSubRelation, userSubRelation, photo, invitation,
        presence,
        alertType,
        isFollowing = isFollowing ?: false,
        volunteerInfo = volunteerInfo?.let(volunteerInfoMapper),
        userNotified = isUserNotified ?: false
    )
}
