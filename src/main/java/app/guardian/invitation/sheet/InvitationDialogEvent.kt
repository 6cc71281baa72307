/*
 * Events for the invitation sheet's view: close the dialog, or open the referral dialog for one
 * guardian.
 */
package app.guardian.invitation.sheet

import app.guardians.mapping.GuardianUiModel
import app.presentation.core.event.ViewEvent

sealed class InvitationDialogEvent : ViewEvent {
    object DismissDialog : InvitationDialogEvent()
    data class ShowReferralDialog(val guardian: GuardianUiModel, val isAppSupported: Boolean) :
        InvitationDialogEvent()
}
