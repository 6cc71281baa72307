/*
 * Builds a suspend mapper from Invitation to InvitationUiModel that copies the invitation's
 * fields, maps its phone number with a PhoneNumberMapping over the given parser, and adds the
 * whole days since the invitation date.
 */
package app.contacts.presentation

import app.guardians.map2.mapSuspend as mapWith
import app.guardians.presentation.phone.PhoneNumberMapping
import galratra.PhoneParser
import app.guardians.presentation.model.Invitation
import org.joda.time.Duration

/**
 * Each call reads the current clock, and daysCount is truncated to whole days: 36 hours after the
 * date gives 1. The state is always ACCEPTED, whatever the status.
 */
fun invitationToInvitationUiModelMapper(phoneNumberParser: PhoneParser): suspend (Invitation) -> InvitationUiModel =
    { invitation ->
        val phoneNumber = invitation.phoneNumber.mapWith(PhoneNumberMapping(phoneNumberParser)::invoke)
        val days = Duration.millis(System.currentTimeMillis() - invitation.date).standardDays
        InvitationUiModel(
            phoneNumber = phoneNumber,
            status = invitation.status,
            date = invitation.date,
            daysCount = days,
            name = invitation.name,
            userId = invitation.userId,
            photo = invitation.photo,
            isPhoneBookContact = invitation.isPhoneBookContact,
            state = InvitationUiModel.InvitationState.ACCEPTED
        )
    }
