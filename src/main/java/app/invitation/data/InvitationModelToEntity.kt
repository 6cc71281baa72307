/*
 * Turns a presentation Invitation back into a storable row, filling the non-null columns with
 * defaults when the model lacks them.
 */
package app.invitation.data

import app.guardians.presentation.model.Invitation
import app.image.model.ImageUrl

internal object InvitationModelToEntity: (Invitation) -> InvitationEntity {
    /**
     * A null phone or name becomes an empty string, only ImageUrl photos keep their url, and type
     * is always -1.
     */
    override fun invoke(invitation: Invitation) = InvitationEntity(
        phoneNumber = invitation.phoneNumber?.number ?: "",
        countryCode = invitation.phoneNumber?.countryCode,
        userId = invitation.userId,
        status = invitation.status,
        date = invitation.date,
        name = invitation.name ?: "",
        type = -1,
        photo = when(val photo = invitation.photo) {
            is ImageUrl -> photo.url
            else -> null
        },
        isPhoneBookContact = invitation.isPhoneBookContact
    )
}
