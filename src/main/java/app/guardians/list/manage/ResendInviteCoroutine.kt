/*
 * Resends a guardian's invitation and then drives the referral flow. Success emits Confirmed,
 * waits, and then either passes the guardian's number and first name to referralManager or, when
 * contacts cannot be read, tracks analytics and emits ShowReferralDialog. Failure is handled,
 * recorded in state and still ends with Confirmed.
 */
package app.guardians.list.manage

import app.analytics.Screen
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.firstName
import app.guardians.mapping.toInviteRequest
import app.referral.ReferralAction
import core.result.resultOf as optionOf
import core.result.toResult
import arrow.core.toOption
import core.result.Result
import kotlinx.coroutines.delay

suspend fun ManageGuardiansViewModel.resendInviteCoroutine(guardian: GuardianUiModel) {

    val result = resendInvitation.execute(guardian.toInviteRequest()).toResult()
    when (result) {
        is Result.Success -> {
            notifyViewEvent(ReferralState.Confirmed)
            // Waits 500 ms after the Confirmed event before the follow-up referral step.
            delay(500)
            if (referralManager.canReadContacts()) {
                referralManager.showInvitationError(
                    "https://go.invites.example/wa",
                    guardian.phoneNumber?.number.toOption(),
                    optionOf(guardian.name?.firstName())
                )
            } else {
                referralAnalytics.track(
                    ReferralAction.ShownAction,
                    Screen.ManageGuardians
                )
                notifyViewEvent(
                    ReferralState.ShowReferralDialog(
                        guardian,
                        referralManager.canReadContacts()
                    )
                )
            }
            // The action error is only reset after a failed resend
            return
        }
        is Result.Failure -> handleError(result.error)
    }
    setState<ManageGuardiansViewState> {
        copy(
            errorOnActionPerformed = "".toOption()
        )
    }
    // Confirmed is emitted on failure too, so the view receives it on both paths.
    notifyViewEvent(ReferralState.Confirmed)
}
