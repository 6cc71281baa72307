/*
 * Converts invitations between the Ui model and the domain Invitation, and turns an accept or
 * reject choice into a request action.
 */
package app.contacts.presentation

import app.guardians.presentation.model.Invitation
import app.guardians.presentation.phone.UiModelToRawMapper
import app.invitation.request.InvitationActionRequest.InvitationAction
import galratra.PhoneParser

/**
 * Delegates straight to invitationMapper, so both give the same result.
 */
val invitationDomainMapper = { invitationUi: InvitationUiModel ->
    invitationMapper(invitationUi)
}

/**
 * daysCount and state are not passed on; a null phone number stays null, otherwise
 * UiModelToRawMapper converts it.
 */
val invitationMapper = { invitationUi: InvitationUiModel ->
    Invitation(
        phoneNumber = invitationUi.phoneNumber?.run { UiModelToRawMapper(this) },
        status = invitationUi.status,
        date = invitationUi.date,
        name = invitationUi.name,
        userId = invitationUi.userId,
        photo = invitationUi.photo,
        isPhoneBookContact = invitationUi.isPhoneBookContact
    )
}

/**
 * The when must cover every state, so adding a state fails to compile until it is mapped.
 */
val responseMapper = { state: InvitationUiModel.InvitationState ->
    when (state) {
        InvitationUiModel.InvitationState.ACCEPTED -> InvitationAction.ACCEPT
        InvitationUiModel.InvitationState.REJECTED -> InvitationAction.REJECT
    }
}

/**
 * Returns a suspending function that keeps the parser and calls
 * invitationToInvitationUiModelMapper again for each invitation.
 */
fun invitationToInvitationUiMapper(phoneParser: PhoneParser): suspend (Invitation) -> InvitationUiModel = { invitation ->
    // Builds the mapper for the given phone parser, then applies it to the invitation.
    invitationToInvitationUiModelMapper(phoneParser)(invitation)
}
