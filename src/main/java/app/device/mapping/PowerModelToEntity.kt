/*
 * Flattens power state into the entity, storing battery status and charge plug as names; a null
 * batteryInfo stores null in all three battery fields.
 */
package app.device.mapping

import app.power.model.PowerState

object PowerModelToEntity: (PowerState) -> PowerStateEntity{
    override inline operator fun invoke(powerState: PowerState) = powerState.run{
        PowerStateEntity(
                batteryStatus = batteryInfo?.status?.name,
                batteryChargePlug = batteryInfo?.chargePlug?.name,
                batteryLevel = batteryInfo?.level,
                powerSaverEnabled = isPowerSaveModeEnabled
        )
    }
}
