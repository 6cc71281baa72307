/*
 * Watches battery and power-save broadcasts and pushes each combined PowerState into a
 * PowerStateDataSource. start registers both receivers, then collects getPowerStateFlow on a
 * main-thread scope, logging each state and passing it to update. stop unregisters the receivers
 * and cancels that collection. The started flag keeps repeated start calls from registering the
 * receivers twice, while each start replaces any running collection job.
 */
package app.power.monitor

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import app.guardians.mapping.logLocation
import app.power.datasource.PowerStateDataSource
import app.power.model.PowerState
import app.power.receiver.BatteryChangedReceiver
import app.power.receiver.BatteryInfoEmitter
import app.power.receiver.PowerSaveModeChangedReceiver
import app.power.receiver.PowerSaveModeFlowEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

internal class DevicePowerMonitor(
    private val context: Context,
    private val powerStateDataSource: PowerStateDataSource,
    private val powerSaveModeChangedReceiver: PowerSaveModeChangedReceiver,
    private val batteryChangedReceiver: BatteryChangedReceiver
) : PowerMonitor, CoroutineScope {
    /**
     * MainScope runs collection on the main dispatcher with a SupervisorJob; stop cancels only the
     * job, never this scope.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun isPowerSaveMode(): Boolean {
        val powerManager: PowerManager? = context.getSystemService(PowerManager::class.java)
        // Falls back to false when the PowerManager service is unavailable.
        return powerManager?.isPowerSaveMode ?: false
    }

    override fun getPowerStateFlow(): Flow<PowerState> {
        // Each flow starts with the current reading, then follows the receiver's broadcasts.
        val batteryStateFlow = batteryChangedReceiver.batteryInfoChannel
            .onStart(BatteryInfoEmitter(batteryChangedReceiver))

        val powerSaveModeFlow = powerSaveModeChangedReceiver.powerSaveModeChannel
            .onStart(
                PowerSaveModeFlowEmitter(
                    powerSaveModeChangedReceiver,
                    context
                )
            )
        // combine emits only after both flows have produced a value, then again on each later
        // value from either flow, pairing it with the other flow's latest value.
        return combine(
            batteryStateFlow,
            powerSaveModeFlow
        ) { batteryInfo, powerSaveModeStatus ->
            PowerState(
                batteryInfo = batteryInfo,
                isPowerSaveModeEnabled = powerSaveModeStatus.isEnabled
            )
        }
    }

    private val started = AtomicBoolean()
    override fun start() {
        if (!started.get()) {
            context.registerReceiver(
                powerSaveModeChangedReceiver,
                IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
            )

            context.registerReceiver(
                batteryChangedReceiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )

            started.set(true)
        }


        logLocation("PowerMonitor", "start")

        // Cancelling the previous collection first keeps a second start from running two
        // collectors that both call update.
        job?.cancel()
        job = getPowerStateFlow()
            .onEach { logLocation("PowerMonitor", "PowerState: $it") }
            .onEach { powerState -> powerStateDataSource.update(powerState) }
            .launchIn(this)
    }

    override fun stop() {
        // Unregistering only when started avoids the IllegalArgumentException that
        // unregisterReceiver throws for a receiver that is not registered.
        if (started.get()) {
            context.unregisterReceiver(powerSaveModeChangedReceiver)
            context.unregisterReceiver(batteryChangedReceiver)
            started.set(false)
        }
        // This cancels only the collecting job, so a later start can launch a new one.
        job?.cancel()
        job = null
    }

    private var job: Job? = null
}
