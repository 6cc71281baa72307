/*
 * Fills GuardianViewState for an optional guardian: its display phone number, and whether its
 * phone number is a phonebook contact. With no guardian or no number, isPhonebookContact is set to
 * None.
 */
package app.guardian.invitation.sheet

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.toOption
import arrow.core.flatMap
import app.guardians.mapping.GuardianUiModel
import app.guardians.accepted.sheet.stateFlowFor

suspend fun InvitationSheetViewModel.runStartInvitation(guardianId: Option<GuardianUiModel>) {
    val displayNumber = when (guardianId) {
        None -> None
        is Some -> guardianId.value.phoneNumber?.displayNumber.toOption()
    }
    // A missing display number leaves any earlier phoneNumber in place rather than clearing it.
    if (displayNumber is Some) {
        var state = stateHolder.stateFlowFor<GuardianViewState>()
        state.value = state.value.copy(
            phoneNumber = displayNumber.value.toOption()
        )
    }

    val phoneNumber = when (guardianId) {
        None -> None
        is Some -> guardianId.value.phoneNumber?.number.toOption()
    }

    val isPhonebookContact = when (phoneNumber) {
        None -> None
        is Some -> isPhonebookContact.perform(phoneNumber.value).flatMap { it.toOption() }
    }
    var state = stateHolder.stateFlowFor<GuardianViewState>()
    state.value = state.value.copy(
        isPhonebookContact = isPhonebookContact,
    )
}
