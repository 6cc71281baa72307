package app.contacts.presentation

import app.guardians.map2.mapSuspend as mapWith
import app.guardians.extensions.phoneNumberMapper
import galratra.PhoneParser
import app.guardians.presentation.model.Invitation
import org.joda.time.Duration

/**
 * The day count is truncated toward zero by standardDays, so 36 hours since invitation.date gives
 * 1. A date ahead of the system clock gives 0 or a negative count.
 */
fun invitationToInvitationUiModelMapper(phoneNumberParser: PhoneParser): suspend (Invitation) -> InvitationUiModel =
    { invitation ->
        val phoneNumber = invitation.phoneNumber.mapWith(phoneNumberMapper(phoneNumberParser))
        val days = Duration.millis(System.currentTimeMillis() - invitation.date).standardDays
        InvitationUiModel(
            phoneNumber = phoneNumber,
            status = invitation.status,
            date = invitation.date,
            numOfDays = days,
            contactName = invitation.contactName,
            userId = invitation.userId,
            profilePic = invitation.profilePic,
            isContact = invitation.isContact,
            invitationState = InvitationUiModel.InvitationState.ACCEPTED
        )
    }
