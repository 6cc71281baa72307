/*
 * Sealed set of view events: call a number, message a number, show a popup window with a message,
 * or do nothing.
 */
package app.guardians.accepted.sheet

import app.presentation.core.event.ViewEvent

internal sealed class SheetEvent : ViewEvent {

	data class CallNumber(
		val number: String
	) : SheetEvent()

	object NoOpEvent : SheetEvent()

	data class MessageNumber(
		val number: String
	) : SheetEvent()

	data class ShowAccuracyPopupWindow(
		val message: String
	) : SheetEvent()
}
