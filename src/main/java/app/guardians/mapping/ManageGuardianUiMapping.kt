/*
 * Builds the same kind of Guardian-to-GuardianUiModel lambda as guardianToGuardianUiMapper, but
 * for the manage screen. It fills only identity, phone, invitation and borderType. Presence,
 * following, volunteer and notification fields take GuardianUiModel's defaults.
 */
package app.guardians.mapping

import app.contacts.presentation.InvitationUiModel
import app.guardians.map2.mapSuspend
import app.guardians.presentation.model.Guardian
import app.guardians.presentation.model.Invitation
import app.guardians.presentation.model.PhoneNumber
import app.guardians.presentation.phone.PhoneNumberUiModel

fun guardianToManageGuardianUiMapper(
    profileMapper: suspend (PhoneNumber) -> PhoneNumberUiModel,
    addressMapper: suspend (Invitation) -> InvitationUiModel
) : suspend Guardian.() -> GuardianUiModel = {
    val profile = phoneNumber.mapSuspend(profileMapper)
    val invitation = invitation.mapSuspend(addressMapper)
    val alertType = resolveAlertType()
    GuardianUiModel(
        userId,
        profile,
        name, relation, guardianSubRelation, userSubRelation, photo, invitation,
        borderType = alertType
    )
}
