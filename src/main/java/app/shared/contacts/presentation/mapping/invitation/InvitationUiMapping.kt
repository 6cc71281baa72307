package app.shared.contacts.presentation.mapping.invitation

import app.contacts.presentation.InvitationUiModel
import app.contacts.presentation.invitationToInvitationUiModelMapper
import app.guardians.map2.mapSuspend
import app.guardians.presentation.model.Guardian
import galratra.PhoneParser

/**
 * The first step of a guardian's mapping: the guardian with the UI model of its invitation, or
 * null when it has none.
 */
fun getInvitationUiModel(phoneParser: PhoneParser): suspend (Guardian) -> Pair<Guardian, InvitationUiModel?> =
    { guardian -> guardian to guardian.invitation.mapSuspend(invitationToInvitationUiModelMapper(phoneParser)) }
