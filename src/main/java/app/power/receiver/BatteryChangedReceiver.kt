package app.power.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import app.guardians.mapping.logError
import app.power.model.BatteryInfo
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

/**
 * Represents a BroadcastReceiver that listens for changes in the battery status of the device,
 * emits the new battery information through a shared flow, and provides utility
 * functions to handle and process battery-related data.
 *
 * @property context The application context provided to this receiver for interacting with the system.
 */
internal class BatteryChangedReceiver(
    private val context: Context,
) : BroadcastReceiver() {

    /**
     * replay = 1 gives each new collector the latest battery reading, and DROP_OLDEST means
     * tryEmit never has to suspend or fail.
     */
    val batteryInfoChannel: MutableSharedFlow<BatteryInfo> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Converts an Intent containing battery-related information into a BatteryInfo object.
     *
     * @param intent The Intent object containing battery data typically received from
     *               Intent.ACTION_BATTERY_CHANGED. It includes information such as status,
     *               plugged state, level, and scale of the battery.
     * @return A BatteryInfo object representing the current battery status, plug type, and level percentage.
     */
    fun Intent.toBatteryInfo(): BatteryInfo {
        // A missing status extra reads as -1 and ends up as UNKNOWN.
        val status = when (getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
            BatteryManager.BATTERY_STATUS_CHARGING -> BatteryInfo.BatteryStatus.CHARGING
            BatteryManager.BATTERY_STATUS_DISCHARGING -> BatteryInfo.BatteryStatus.DISCHARGING
            BatteryManager.BATTERY_STATUS_FULL -> BatteryInfo.BatteryStatus.FULL
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> BatteryInfo.BatteryStatus.NOT_CHARGING
            else -> BatteryInfo.BatteryStatus.UNKNOWN
        }
        // A missing extra, 0 (not plugged) or any source not listed here maps to UNPLUGGED.
        val chargePlug = when (getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)) {
            BatteryManager.BATTERY_PLUGGED_AC -> BatteryInfo.ChargePlug.AC
            BatteryManager.BATTERY_PLUGGED_USB -> BatteryInfo.ChargePlug.USB
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> BatteryInfo.ChargePlug.WIRELESS
            else -> BatteryInfo.ChargePlug.UNPLUGGED
        }
        // Level is scaled to a percentage, for example level 3 on scale 4 gives 300 / 4 = 75.0.
        val level =
            (getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100).toFloat() / getIntExtra(BatteryManager.EXTRA_SCALE, -1)

        return BatteryInfo(status, chargePlug, level)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (Intent.ACTION_BATTERY_CHANGED == intent?.action) {
            context?.let {
                // onReceive cannot suspend, so tryEmit is used. A null context skips the emission.
                batteryInfoChannel.tryEmit(intent.toBatteryInfo())
            }
        }
    }

    /**
     * Emits the current (sticky) battery information once, logging any failure while emitting.
     */
    fun batteryInfoFlow(): Flow<BatteryInfo> = flow {
        // Passing a null receiver returns the sticky battery intent without registering anything.
        // If there is none, the flow completes without emitting.
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let { intent ->
            val result = intent.toBatteryInfo()
            try {
                emit(result)
            } catch (exc: Exception) {
                logError("Error emitting battery info", exc)
                throw exc
            }
        }
    }
}
