package app.binding

/**
 * Represents the state where the connection is established.
 */
object Connected : ConnectionState()
