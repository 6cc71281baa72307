/*
 * Resends a guardian's invitation and mirrors its progress in ResendInvitationViewState: loading
 * first, then success or the error message. On success it either hands off to referralManager or
 * tracks a referral analytics event and asks the view for the referral dialog, then reloads
 * guardians. On failure it also passes the error to handleError.
 */
package app.guardian.invitation.sheet

import app.analytics.Screen
import arrow.core.None
import core.result.Result
import arrow.core.toOption
import app.guardians.mapping.GuardianUiModel
import app.guardians.accepted.sheet.stateFlowFor
import app.guardians.mapping.firstName
import app.guardians.mapping.toInviteRequest
import app.referral.ReferralAction
import core.result.toResult

suspend fun InvitationSheetViewModel.runResendInvitation(
    guardian: GuardianUiModel
) {
    var state = stateHolder.stateFlowFor<ResendInvitationViewState>()
    // Clears any earlier outcome so a previous success or error is not shown while this request
    // runs.
    state.value = state.value.copy(
        isLoading = true,
        isSuccess = None,
        error = None
    )
    val request = guardian.toInviteRequest()
    val result = resendInvitation.execute(request).toResult()
    when (result) {
        is Result.Success -> {
            state.value = state.value.copy(
                isLoading = false,
                isSuccess = true.toOption(),
                error = None
            )
            // The referral dialog event is sent only when contacts cannot be read.
            if (referralManager.canReadContacts()) {
                val phoneNumber =
                    guardian.phoneNumber?.number.toOption()
                val firstName =
                    guardian.name?.firstName()
                        .toOption()
                referralManager.showInvitationError(
                    "https://go.example/wa",
                    phoneNumber,
                    firstName.toResult()
                )
            } else {
                referralAnalytics.track(
                    ReferralAction.ShownAction,
                    Screen.BottomSheet
                )
                notifyViewEvent(
                    InvitationDialogEvent.ShowReferralDialog(
                        guardian,
                        referralManager.canReadContacts()
                    )
                )
            }
            // Guardians reload only after success; a failure leaves the list as it was.
            loadGuardians()
        }
        is Result.Failure -> {
            // A failure whose message is null leaves error as None.
            state.value = state.value.copy(
                isLoading = false,
                isSuccess = None,
                error = result.error.message.toOption()
            )
            handleError(result.error)
        }
    }
}
