/*
 * Removes a guardian through removeGuardian, using data built from the guardian with
 * createInvitationMapper. Success logs, records analytics, dismisses the referral view and
 * refetches. Failure goes to handleError and then sets errorOnActionPerformed.
 */
package app.guardians.list.manage

import app.contacts.presentation.invitationDomainMapper
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.createInvitationMapper
import app.guardians.mapping.logLocation
import app.guardians.mapping.logError
import core.result.toResult
import arrow.core.toOption
import arrow.core.None
import core.result.Result

internal suspend fun ManageGuardiansViewModel.removeGuardianCoroutine(guardian: GuardianUiModel) {
    // Clears any earlier action error before the request, so a stale error is not shown alongside
    // this attempt.
    setState<ManageGuardiansViewState> {
        copy(
            errorOnActionPerformed = None
        )
    }

    val guardianToDataMapper = createInvitationMapper(invitationDomainMapper)
    val requiredData = guardianToDataMapper(guardian)
    when (val newObject = removeGuardian.execute(requiredData).toResult()) {
        is Result.Success -> {
            logLocation("ManageGuardiansViewModel", "Guardian ${newObject.value.userId} removed")
            guardiansAnalytics.logGuardianRemoved()
            notifyViewEvent(ReferralState.Dismissed)
            fetchGuardians()
            return
        }
        is Result.Failure -> with(newObject) {
            logError("Error removing guardian ${newObject.error}", "ManageGuardiansViewModel")
            handleError(newObject.error)
        }
    }
    // Only failures reach here, because success returns after refetching.
    setState<ManageGuardiansViewState> {
        copy(
            errorOnActionPerformed = "".toOption()
        )
    }
}
