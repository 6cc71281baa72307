/*
 * Rejects the invitation attached to a guardian through respondToInvitations. On success it logs,
 * dismisses the referral view and refetches guardians, returning before any state change. On
 * failure it logs, passes the error to handleError and then sets errorOnActionPerformed.
 */
package app.guardians.list.manage

import app.contacts.presentation.invitationDomainMapper
import app.guardians.mapping.GuardianUiModel
import app.invitation.request.InvitationActionRequest
import arrow.core.toOption
import arrow.core.None
import core.result.Result
import arrow.core.Some
import usecase.error.UseCaseError
import app.guardians.mapping.logError
import app.guardians.mapping.logLocation
import core.result.toResult

internal suspend fun ManageGuardiansViewModel.rejectInviteCoroutine (guardian: GuardianUiModel) {

    val invitation = guardian.invitation?.let { invitation ->
        invitationDomainMapper(invitation)
    }
    // A guardian without an invitation yields Failure(UnknownError) without calling the use case,
    // so it follows the same error path as a failed request.
    val result = when (val invitationOption = invitation.toOption()) {
        None -> Result.Failure(UseCaseError.UnknownError())
        is Some -> {
            respondToInvitations.execute(
                InvitationActionRequest(
                    invitationOption.value,
                    InvitationActionRequest.InvitationAction.REJECT,
                    false
                )
            ).toResult()
        }
    }
    when (result) {
        is Result.Success -> {
            logLocation(
                "ManageGuardiansViewModel", "Invitation rejected for guardian ${result.value.userId}"
            )
            // Closes the confirm, as a removal does.
            notifyViewEvent(ReferralState.Dismissed)
            fetchGuardians()
            return
        }

        is Result.Failure -> with(result.error) {

            logError("Error rejecting invitation $this", "ManageGuardiansViewModel")
            handleError(this)
        }
    }
    // Reached only through the failure branch, since success returns early.
    setState<ManageGuardiansViewState> {
        copy(
            errorOnActionPerformed = "".toOption()
        )
    }
}
