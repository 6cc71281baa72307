/*
 * One-off view events for volunteer request screens; the closed sealed hierarchy lets handlers
 * match every case exhaustively with when.
 */
package app.volunteer.request

import app.presentation.core.event.ViewEvent

sealed class VolunteerUiEffect : ViewEvent {

  data class CallNumber(val number: String) : VolunteerUiEffect()

  data class MessageNumber(val number: String) : VolunteerUiEffect()

  object Dismissed : VolunteerUiEffect()

  data class ShowAccuracyPopupWindow(val message: String) : VolunteerUiEffect()

  data class ShowConfirmCancelHelpDialog(val message: CharSequence) : VolunteerUiEffect()
}
