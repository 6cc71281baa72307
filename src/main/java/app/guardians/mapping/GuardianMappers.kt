package app.guardians.mapping

import app.contacts.presentation.InvitationUiModel
import app.guardians.analytics.GuardianState
import app.guardians.presentation.model.Guardian
import app.guardians.presentation.model.Invitation

/**
 * Maps a guardian's UI model back to the data model, its invitation through [mapper].
 */
fun createInvitationMapper(mapper: (InvitationUiModel) -> Invitation): (GuardianUiModel) -> Guardian =
    GuardianToDataMapper(mapper)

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
