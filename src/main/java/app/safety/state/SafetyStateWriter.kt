package app.safety.state

/**
 * Write side of the sync state, replacing the current value.
 */
interface SafetyStateWriter {
    fun updateState(state: SyncState)
}
