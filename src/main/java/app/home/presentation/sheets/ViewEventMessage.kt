/*
 * View events for the home sheets; the only case carries the text for the accuracy popup.
 */
package app.home.presentation.sheets

import app.presentation.core.event.ViewEvent

sealed class ViewEventMessage : ViewEvent {
  data class ShowAccuracyPopupWindow(val message: String) : ViewEventMessage()
}
