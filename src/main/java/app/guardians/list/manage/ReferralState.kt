/*
 * View events for the referral dialog: a request to show it for a guardian, carrying whether the
 * app is supported, plus three outcomes.
 */
package app.guardians.list.manage

import app.guardians.mapping.GuardianUiModel
import app.presentation.core.event.ViewEvent

sealed class ReferralState : ViewEvent {
    data class ShowReferralDialog(val guardian: GuardianUiModel, val isAppSupported : Boolean) : ReferralState()
    object Confirmed : ReferralState()
    object Dismissed : ReferralState()
    object Cancelled : ReferralState()
}
