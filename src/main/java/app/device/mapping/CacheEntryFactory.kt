package app.device.mapping

import app.guardians.presentation.model.Invitation
import app.core.util.toImageSource
import app.core.util.toPhoneNumber

/**
 * Pairs a guardian row (sender number, id, photo, name) with its invitation row (status, date) to
 * build one Invitation.
 */
object CacheEntryFactory: (Pair<GuardianEntity, InvitationPartialEntity>) -> Invitation{
    override inline operator fun invoke(pair: Pair<GuardianEntity, InvitationPartialEntity>) = pair.run{
        Invitation(
                guardianPhoneNumber = first.run { phoneNumber.toPhoneNumber(countryCode) },
                status = second.status,
                dateWeGotInvitation = second.date,
                invitationSenderUserId = first.userId,
                invitationSenderPhotoUrl = first.photoUrl.toImageSource(),
                invitationSenderName = first.name
        )
    }
}
