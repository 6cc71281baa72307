package app.binding

/**
 * Represents the state where the connection is being established.
 */
object Binding : ConnectionState()
