/*
 * Turns a stored invitation row into the presentation Invitation, passing name, phone and photo
 * through BitmapUtils helpers and copying the other fields as stored.
 */
package app.invitation.data

import app.guardians.map2.BitmapUtils
import app.guardians.presentation.model.Invitation

internal object InvitationEntityToModel: (InvitationEntity) -> Invitation {
    /**
     * The type column is dropped; number and country code go into one toPhoneNumber call.
     */
    override fun invoke(invitation: InvitationEntity) = app.guardians.presentation.model.Invitation(
        userId = invitation.userId,
        status = invitation.status,
        date = invitation.date,
        name = BitmapUtils.toDisplayName(firstName = invitation.name),
        phoneNumber = BitmapUtils.toPhoneNumber(
            number = invitation.phoneNumber,
            countryCode = invitation.countryCode
        ),
        photo = BitmapUtils.toImageSource(
            photo = invitation.photo
        ),
        isPhoneBookContact = invitation.isPhoneBookContact
    )
}
