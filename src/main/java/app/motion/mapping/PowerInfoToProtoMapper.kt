/*
 * Builds the shared power message from the app's power state, with battery conversion injected as
 * a function.
 */
package app.motion.mapping

import app.location.util.toBoolValue
import app.power.model.BatteryInfo
import app.power.model.PowerState
import com.bradanix.api.sharing.v1.model.Battery
import com.bradanix.api.sharing.v1.model.Power

class PowerInfoToProtoMapper(
    private val batteryMapper: (BatteryInfo) -> Battery
) : (PowerState) -> Power {

    override operator fun invoke(state: PowerState): Power {
        return Power.newBuilder()
            .apply {

                state.batteryInfo
                    ?.let(batteryMapper)
                    ?.also(this::setBattery)

                // The flag goes out in a wrapper message, so an explicit false stays distinct from
                // a missing value; a null flag leaves the field unset.
                state.isPowerSaveModeEnabled
                    ?.let(Boolean::toBoolValue)
                    ?.also(this::setPowerSaverEnabled)

            }
            .build()
    }
}
