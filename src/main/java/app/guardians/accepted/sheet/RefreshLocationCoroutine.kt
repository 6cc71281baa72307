/*
 * Maps the loaded guardian to an invitation and calls stopSharing on it.
 * RefreshLocationViewState.isLoading is set true before the call and false after it.
 */
package app.guardians.accepted.sheet

import app.contacts.presentation.invitationDomainMapper
import app.guardians.mapping.createInvitationMapper

 suspend fun AcceptedGuardianSheetViewModel.refreshGuardianLocation() {
        // With no guardian loaded, fold returns early and no state changes.
        getState<AcceptedGuardianViewState>()
            .guardian
            .fold(
                { return },
                { createInvitationMapper(invitationDomainMapper)(it) })
            .also { guardian ->
                updateState<RefreshLocationViewState>() { copy(isLoading = true) }
                guardianSafety.stopSharing(guardian)
                updateState<RefreshLocationViewState>() { copy(isLoading = false) }
            }
    }
