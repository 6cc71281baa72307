/*
 * Holds the one process-wide sync state, serving as both reader and writer over a single
 * MutableStateFlow that starts as InactiveState.
 */
package app.safety.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object SafetyStateStore : SafetyStateReader, SafetyStateWriter {
    private val stateFlow = MutableStateFlow<SyncState>(InactiveState)

    override suspend fun getState(): SyncState = stateFlow.value

    /**
     * Collectors get a read-only view. Setting the same state again emits nothing, since StateFlow
     * skips equal values.
     */
    override fun asFlow(): Flow<SyncState> = stateFlow.asStateFlow()

    override fun updateState(state: SyncState) {
        stateFlow.value = state
    }
}
