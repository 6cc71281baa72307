/*
 * Reports whether battery saver is on, as PowerSaveModeStatus values, by two paths. onReceive
 * handles the power-save-mode-changed broadcast by querying PowerManager for the current flag and
 * pushing it into a replay-one shared flow, so a collector that subscribes later still gets the
 * latest status. powerSaveModeFlow reads the flag once when collected, which gives a starting
 * value before any broadcast arrives.
 */
package app.power.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import app.guardians.mapping.logLocation
import app.logging.logDebug
import app.power.model.PowerSaveModeStatus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow

internal class PowerSaveModeChangedReceiver : BroadcastReceiver() {

    internal companion object {
        private const val DEFAULT_STATE: Int = 0
    }

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails or suspends; each new status replaces the
     * one held.
     */
    private val _powerSaveModeChannel: MutableSharedFlow<PowerSaveModeStatus> =
        MutableSharedFlow(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /** The statuses onReceive reports, read-only. */
    val powerSaveModeChannel: SharedFlow<PowerSaveModeStatus> get() = _powerSaveModeChannel

    /**
     * The status is read from PowerManager, not from the intent. Other actions, a null intent or a
     * null context are ignored.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (PowerManager.ACTION_POWER_SAVE_MODE_CHANGED == intent?.action) {
            context?.apply {
                getSystemService(PowerManager::class.java)?.let {
                    logLocation("PowerMonitor", "Power save mode changed ${it.isPowerSaveMode}")
                    logDebug("Power_Save_Mode_Changed", "isEnabled => ${it.isPowerSaveMode}")
                    // emit power save mode status
                    _powerSaveModeChannel.tryEmit(PowerSaveModeStatus(it.isPowerSaveMode))
                }
            }
        }
    }

    /**
     * Emits the current power save mode once, if the power service is available.
     */
    fun powerSaveModeFlow(context: Context): Flow<PowerSaveModeStatus> = flow {
        // Null when the service is unavailable; the flow then completes without emitting.
        val isEnabled = context.getSystemService(PowerManager::class.java)?.isPowerSaveMode
        isEnabled?.let {
            emit(value = PowerSaveModeStatus(it))
        }
    }

}
