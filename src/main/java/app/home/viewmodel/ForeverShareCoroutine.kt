/*
 * Maps the guardian model through createInvitationMapper and asks guardianSafety to start forever
 * sharing with it. Success is only logged. Failure is logged and then handed to handleError.
 */
package app.home.viewmodel

import core.result.Result
import app.contacts.presentation.invitationDomainMapper
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.createInvitationMapper
import app.guardians.mapping.logLocation

internal suspend fun HomeViewModel.onForeverShareBackClicked(request: GuardianUiModel) {
    when (val result = createInvitationMapper(invitationDomainMapper)
        .invoke(request)
        .let { guardian -> guardianSafety.startSharingForever(guardian) }) {
        is Result.Success -> {
            logLocation("HomeViewModel", "Forever share started successfully")
        }
        is Result.Failure -> {
            logLocation("HomeViewModel", "Error starting forever sharing ${result.value}")
            handleError(result.value)
        }
    }
}
