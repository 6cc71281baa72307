package app.safety.state

/**
 * Sync state that the store starts with and that is set on backgrounding.
 */
object InactiveState : SyncState()
