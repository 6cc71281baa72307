package app.guardians.volunteer.help

import app.presentation.core.event.ViewEvent

/** The help-pending sheet's dialogs: reject asks for confirmation first. */
sealed class HelpDialogState : ViewEvent {
    data class ConfirmRejectHelpDialog(val message: CharSequence) : HelpDialogState()
}

/** What the help-pending sheet asks of its view model once the user has confirmed. */
sealed class VolunteerHelpPendingAction {
    sealed class OnGuardiansAction : VolunteerHelpPendingAction() {
        /** Reject, confirmed: the volunteer's help is rejected. */
        object RejectHelp : OnGuardiansAction()
    }
}
