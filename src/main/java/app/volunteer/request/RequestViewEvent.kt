/*
 * Events that ask the fragment to confirm a reject or a cancel, showing the given message.
 */
package app.volunteer.request

import app.presentation.core.event.ViewEvent

internal sealed class RequestViewEvent : ViewEvent {
    data class ShowConfirmRejectDialog(
        val message: CharSequence
    ) : RequestViewEvent()

    data class ShowConfirmCancelDialog(
        val message: CharSequence
    ) : RequestViewEvent()
}
