/*
 * Sink for power state snapshots; update suspends, so callers must be in a coroutine.
 */
package app.power.datasource

import app.power.model.PowerState

interface PowerStateDataSource {
    suspend fun update(powerState: PowerState)
}
