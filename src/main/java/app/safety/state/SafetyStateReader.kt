package app.safety.state

import kotlinx.coroutines.flow.Flow

/**
 * Read side of the sync state: the current value once, or a flow of values.
 */
interface SafetyStateReader {
    suspend fun getState(): SyncState

    fun asFlow(): Flow<SyncState>
}
