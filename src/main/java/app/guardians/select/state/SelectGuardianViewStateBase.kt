/*
 * Declares a sealed view-event type whose only case is Idle.
 */
package app.guardians.select.state

import app.presentation.core.event.ViewEvent

sealed class SelectGuardianViewStateBase : ViewEvent {

  object Idle : SelectGuardianViewStateBase()
}
