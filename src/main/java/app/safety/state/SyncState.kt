package app.safety.state

/**
 * Sealed root of the sync states, here ActiveState and InactiveState.
 */
sealed class SyncState {
}
