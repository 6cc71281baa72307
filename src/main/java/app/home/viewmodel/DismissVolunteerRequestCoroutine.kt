/*
 * Persists a volunteer invitation when its bottom sheet is dismissed. A present model goes through
 * createInvitationMapper and is saved with updateVolunteerInvitation. Either result is only logged
 * and never reaches handleError.
 */
package app.home.viewmodel

import arrow.core.Option
import core.result.Result
import app.contacts.presentation.invitationDomainMapper
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.createInvitationMapper
import app.guardians.mapping.logLocation
import app.maybe.toMaybe
import usecase.error.UseCaseError

internal suspend fun HomeViewModel.onDismissVolunteerNewRequestBottomSheet(newState: Option<GuardianUiModel>) {
    val result = when (val maybe = newState.toMaybe()) {
        is Result.Success -> {
            val invitation = createInvitationMapper(invitationDomainMapper).invoke(maybe.value)
            updateVolunteerInvitation(invitation)
        }
        // an empty state is reported as a missing value
        is Result.Failure -> Result.Failure(UseCaseError.NotFound())
    }
    // An empty state and a failed update both reach the same failure log.
    when (result) {
        is Result.Success -> {
            logLocation("HomeViewModel", "volunteer updated with notified state true")
        }
        is Result.Failure -> {
            logLocation("HomeViewModel", "failed to update volunteer notified state")
        }
    }
}
