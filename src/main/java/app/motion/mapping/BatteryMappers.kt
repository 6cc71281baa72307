/*
 * Converts battery data both ways between the app's BatteryInfo and the shared Battery message.
 * The two function objects are also exposed as plain function values so they can be passed to the
 * power mappers as constructor arguments.
 */
package app.motion.mapping

import app.power.model.BatteryInfo
import app.power.model.BatteryInfo.BatteryStatus
import com.bradanix.api.sharing.v1.model.Battery

object BatteryMappers {

    val batteryInfoToProto: (BatteryInfo) -> Battery = BatteryInfoToProtoFunction
    val batteryProtoToInfo: (Battery) -> BatteryInfo = BatteryProtoToInfoFunction


    object BatteryInfoToProtoFunction : (BatteryInfo) -> Battery {

        override fun invoke(batteryInfo: BatteryInfo): Battery {
            return Battery.newBuilder().apply {

                // A null level is skipped, so the message field is left unset.
                batteryInfo.level?.also(this::setLevel)

                // Only CHARGING gives true; every other status is sent as not charging.
                batteryInfo.status.let { this.setCharging(it == BatteryStatus.CHARGING) }

            }.build()
        }
    }

    object BatteryProtoToInfoFunction : (Battery) -> BatteryInfo {
        override operator fun invoke(battery: Battery): BatteryInfo {
            // The message keeps a single charging flag, so the result is always CHARGING or
            // NOT_CHARGING, whatever status was sent.
            return BatteryInfo(
                status = if (battery.charging) BatteryStatus.CHARGING else BatteryStatus.NOT_CHARGING,
                level = battery.level
            )
        }
    }
}
