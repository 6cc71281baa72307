package app.guardians.accepted.sheet

import app.contacts.presentation.invitationDomainMapper
import app.guardians.mapping.createInvitationMapper

 suspend fun AcceptedGuardianSheetViewModel.refreshGuardianLocation() {
        // A failed guardian returns early, so isLoading is never set and needs no reset.
        getState<AcceptedGuardianSheetViewState>()
            .guardian
            .fold(
                failure = { return },
                success = { createInvitationMapper(invitationDomainMapper)(it) })
            .also { guardian ->
                updateState<RefreshGuardianLocationViewState>() { copy(isLoading = true) }
                // isLoading stays true for the whole suspending call.
                guardianSafety.stopSharing(guardian)
                updateState<RefreshGuardianLocationViewState>() { copy(isLoading = false) }
            }
    }
