/*
 * Starts forever sharing for a guardian after mapping it to an invitation. A failure is logged and
 * passed to handleError.
 */
package app.guardians.accepted.sheet

import app.contacts.presentation.invitationDomainMapper
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.createInvitationMapper
import timber.log.Timber

suspend fun AcceptedGuardianSheetViewModel.startForeverSharing(guardian: GuardianUiModel) {
        guardianSafety.startSharingForever(createInvitationMapper(invitationDomainMapper)(guardian))
            .onFailure {
                Timber.tag("ShareLocation").e("Error starting forever sharing $it")
                handleError(it)
            }
        // Runs after any failure is handled, so isLoading is cleared whether or not the call
        // failed.
        updateState<ForeverSharingViewState>() { copy(isLoading = false) }
    }
