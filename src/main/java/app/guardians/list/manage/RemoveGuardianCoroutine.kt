package app.guardians.list.manage

import app.contacts.presentation.invitationDomainMapper
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.createInvitationMapper
import app.guardians.mapping.logLocation
import arrow.core.toOption
import arrow.core.None
import core.result.Result

internal suspend fun ManageGuardiansViewModel.removeGuardianCoroutine(guardian: GuardianUiModel) {
    // Clears any earlier action error before the request starts.
    stateHolder.stateFlowFor<ManageGuardiansViewState>().updateState {
        copy(
            errorOnActionPerformed = None
        )
    }

    // The mapper is built again on every call.
    val guardianToDataMapper = createInvitationMapper(invitationDomainMapper)
    val requiredData = guardianToDataMapper(guardian)
    when (val newObject = removeGuardianUseCase.execute(requiredData)) {
        is Result.Success -> {
            logLocation("ManageGuardiansViewModel", "Guardian ${newObject.value.userId} removed")
            guardiansAnalytics.trackGuardianRemoved()
            // Dismisses the referral state before refetching the list.
            notifyViewEvent(ReferralState.Dismissed)
            fetchGuardians()
            return
        }
        is Result.Failure -> with(newObject) {
            logError("Error removing guardian ${newObject.value}", "ManageGuardiansViewModel")
            handleError(newObject.value)
        }
    }
    // Reached only on failure, after handleError.
    stateHolder.stateFlowFor<ManageGuardiansViewState>().updateState {
        copy(
            errorOnActionPerformed = "".toOption()
        )
    }
}
