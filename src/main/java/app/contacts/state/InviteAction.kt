/*
 * Sealed view events for the invite flow; FixInvalidContact carries no data.
 */
package app.contacts.state

import app.presentation.core.event.ViewEvent

sealed class InviteAction : ViewEvent {
    object FixInvalidContact : InviteAction()
}
