/*
 * Contract for reading power-save mode, observing PowerState, and starting or stopping monitoring.
 */
package app.power.monitor

import app.power.model.PowerState
import kotlinx.coroutines.flow.Flow

interface PowerMonitor {
    fun isPowerSaveMode(): Boolean
    fun getPowerStateFlow(): Flow<PowerState>
    fun start()
    fun stop()
}
