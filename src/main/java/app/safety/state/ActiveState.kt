package app.safety.state

/**
 * Sync state written to the store when the app comes to the foreground.
 */
object ActiveState : SyncState()
