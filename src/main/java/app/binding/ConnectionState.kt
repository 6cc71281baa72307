package app.binding

/**
 * Represents the state of a connection.
 */
sealed class ConnectionState
