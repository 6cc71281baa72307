/*
 * View events that each carry the message or phone number their action needs; DismissAction
 * carries no data.
 */
package app.guardians.volunteer.help

import app.presentation.core.event.ViewEvent

sealed class PendingAction : ViewEvent {
    data class ShowAccuracyPopupWindow(val message: String) : PendingAction()
    object DismissAction : PendingAction()
    data class MessageNumber(val number: String) : PendingAction()
    data class CallNumber(val number: String) : PendingAction()
    data class ShowConfirmRemoveVolunteerDialog(val message: CharSequence) : PendingAction()
}
