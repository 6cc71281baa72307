package app.guardians.mapping

import app.contacts.presentation.InvitationUiModel
import app.guardians.analytics.GuardianState
import app.guardians.presentation.model.Guardian
import app.guardians.presentation.model.Invitation
import app.guardians.presentation.phone.UiModelToRawMapper
import app.invitation.request.InviteRequest

/**
 * Maps a guardian's UI model back to the data model, its invitation through [mapper].
 */
fun createInvitationMapper(mapper: (InvitationUiModel) -> Invitation): (GuardianUiModel) -> Guardian =
    GuardianToDataMapper(mapper)

/**
 * The request that sends the guardian's invitation again: the guardian's number and name.
 */
fun GuardianUiModel.toInviteRequest(): InviteRequest = InviteRequest(phoneNumber?.let(UiModelToRawMapper), name)

/**
 * The guardian's state as analytics names it: an open invitation first, then an emergency, watch
 * over me, and forever sharing by either side; otherwise accepted.
 */
fun GuardianUiModel.toGuardianAnalyticsState(): GuardianState = when {
    isInvitationSent -> GuardianState.InviteSent
    isInvitationReceived -> GuardianState.InviteReceived
    isGuardianSafetyAlert -> GuardianState.Emergency
    isWatchingOverMe() -> GuardianState.WatchOverMe
    isGuardianSharingForever() && isUserSharingForever() -> GuardianState.BothForever
    isUserSharingForever() -> GuardianState.MeForever
    isGuardianSharingForever() -> GuardianState.GuardianForever
    else -> GuardianState.Accepted
}
