package app.power.receiver

import android.content.Context
import app.power.model.BatteryInfo
import app.power.model.PowerSaveModeStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Starts the battery flow with the current (sticky) battery reading the receiver takes.
 */
internal class BatteryInfoEmitter(
    private val receiver: BatteryChangedReceiver
) : suspend (FlowCollector<BatteryInfo>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BatteryInfo>) {
        collector.emitAll(receiver.batteryInfoFlow())
    }
}

/**
 * Starts the power-save flow with the current mode, read once through the receiver.
 */
internal class PowerSaveModeFlowEmitter(
    private val receiver: PowerSaveModeChangedReceiver,
    private val context: Context
) : suspend (FlowCollector<PowerSaveModeStatus>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PowerSaveModeStatus>) {
        collector.emitAll(receiver.powerSaveModeFlow(context))
    }
}
