package app.binding

/**
 * Represents the state where the connection is not established.
 */
object Disconnected : ConnectionState()
