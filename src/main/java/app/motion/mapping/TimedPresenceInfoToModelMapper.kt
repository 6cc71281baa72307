/*
 * Turns a received timed location-and-presence message into the app's presence snapshot. It checks
 * has-flags at two levels, the outer message and the nested presence block, and gives each part to
 * its injected mapper. Any part whose field is absent ends up null.
 */
package app.motion.mapping

import app.guardians.presentation.model.PresenceInfo2
import app.location.UserLocation
import app.location.activity2.UserActivity
import network.status.NetworkInfo
import app.phone.model.PhoneState as PhoneState2
import app.power.model.PowerState
import com.bradanix.api.sharing.v1.model.Connection
import com.bradanix.api.sharing.v1.model.LocationAndPresenceInfoWithTime
import com.bradanix.api.sharing.v1.model.Location
import com.bradanix.api.sharing.v1.model.MotionActivity
import com.bradanix.api.sharing.v1.model.PhoneState
import com.bradanix.api.sharing.v1.model.Power

class TimedPresenceInfoToModelMapper(
    private val locationMapper: (Location) -> UserLocation,
    private val connectionMapper: (Connection) -> NetworkInfo,
    private val phoneStateMapper: (PhoneState) -> PhoneState2,
    private val powerMapper: (Power) -> PowerState,
    private val motionActivityMapper: (MotionActivity) -> UserActivity
) : (LocationAndPresenceInfoWithTime) -> PresenceInfo2 {

    override operator fun invoke(info: LocationAndPresenceInfoWithTime): PresenceInfo2 {

        // Worked example: a message timestamp of 1,700,000,000 becomes 1,700,000,000,000. The Long
        // literal keeps the multiplication in Long arithmetic.
        val timestamp = info.timestamp * 1000L

        val userLocation = info.takeIf { it.hasLocation() }
            ?.location
            ?.let(locationMapper)
            ?.copy(time = timestamp)

        // When the presence block is absent this is null, and the four lookups below short-circuit
        // to null.
        val presenceInfo = info.takeIf { it.hasPresenceInfo() }?.presenceInfo

        val networkInfo = presenceInfo?.takeIf { it.hasConnection() }
            ?.connection
            ?.let(connectionMapper)

        val phoneState = presenceInfo?.takeIf { it.hasPhoneState() }
            ?.phoneState
            ?.let(phoneStateMapper)

        val powerState = presenceInfo?.takeIf { it.hasPower() }
            ?.power
            ?.let(powerMapper)

        val userActivity = presenceInfo?.takeIf { it.hasMotionActivity() }
            ?.motionActivity
            ?.let(motionActivityMapper)

        // The result's foreground field is not filled from the message.
        return PresenceInfo2(
            location = userLocation,
            networkInfo = networkInfo,
            phoneState = phoneState,
            powerState = powerState,
            userActivity = userActivity
        )
    }
}
