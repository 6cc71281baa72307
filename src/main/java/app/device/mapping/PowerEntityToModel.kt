/*
 * Rebuilds power state. Status and charge plug names are parsed back with valueOf, which throws on
 * unknown names, while level and power-saver flag pass straight through; a BatteryInfo is always
 * created, even when every stored field is null.
 */
package app.device.mapping

import app.power.model.BatteryInfo
import app.power.model.PowerState

object PowerEntityToModel: (PowerStateEntity) -> PowerState{
    override inline operator fun invoke(powerState: PowerStateEntity) = powerState.run{
        PowerState(
                batteryInfo = BatteryInfo(
                        status = batteryStatus?.let { BatteryInfo.BatteryStatus.valueOf(it) },
                        chargePlug = batteryChargePlug?.let { BatteryInfo.ChargePlug.valueOf(it) },
                        level = batteryLevel
                ),
                isPowerSaveModeEnabled = powerSaverEnabled
        )
    }
}
