package app.error.state

/**
 * Sealed error states sent as view events; Default is the only one.
 */
sealed class ErrorStateBase : ViewEvent {

    object Default : ErrorStateBase()
}
