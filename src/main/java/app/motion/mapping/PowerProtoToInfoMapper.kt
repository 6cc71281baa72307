/*
 * Reads the shared power message back into the app's power state, converting the battery through
 * the injected function.
 */
package app.motion.mapping

import app.power.model.BatteryInfo
import app.power.model.PowerState
import com.bradanix.api.sharing.v1.model.Battery
import com.bradanix.api.sharing.v1.model.Power

class PowerProtoToInfoMapper(
    private val batteryInfoMapper: (Battery) -> BatteryInfo
) : (Power) -> PowerState {

    override operator fun invoke(power: Power): PowerState {
        return PowerState(
            batteryInfo = power.takeIf { it.hasBattery() }?.battery?.let(batteryInfoMapper),
            isPowerSaveModeEnabled = power.takeIf { it.hasPowerSaverEnabled() }?.powerSaverEnabled?.value
        )
    }
}
