/*
 * Builds an Invitation from a guardian entity paired with its partial invitation record. Phone
 * number, user id, photo and name come from the guardian, with the phone number joined to its
 * country code and the photo URL turned into an image source, while status and date come from the
 * partial record.
 */
package app.device.mapping

import app.guardians.presentation.model.Invitation
import app.guardians.map2.BitmapUtils.toImageSource
import app.guardians.map2.BitmapUtils.toPhoneNumber

object CacheEntryFactory: (Pair<GuardianEntity, InvitationPartialEntity>) -> Invitation{
    override inline operator fun invoke(pair: Pair<GuardianEntity, InvitationPartialEntity>) = pair.run{
        Invitation(
                phoneNumber = first.run { toPhoneNumber(phoneNumber, countryCode) },
                status = second.status,
                date = second.date,
                userId = first.userId,
                photo = toImageSource(first.photoUrl),
                name = first.name
        )
    }
}
