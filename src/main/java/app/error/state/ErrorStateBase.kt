/*
 * Error states sent to the view as view events, with Default as the only case.
 */
package app.error.state

import app.presentation.core.event.ViewEvent

sealed class ErrorStateBase : ViewEvent {

    object Default : ErrorStateBase()
}
