/*
 * Flattens the app's presence snapshot into the shared location-and-presence message. Location and
 * foreground go on the outer builder, while connection, power, phone state and motion activity go
 * on an inner presence builder. Each part runs through its injected converter only when it is
 * non-null. The inner message is built and attached once all four parts are handled.
 */
package app.motion.mapping

import app.guardians.presentation.model.PresenceInfo2
import app.location.UserLocation
import app.location.activity2.UserActivity
import network.status.NetworkInfo
import app.phone.model.PhoneState as PhoneState2
import app.power.model.PowerState
import com.bradanix.api.sharing.v1.model.Connection
import com.bradanix.api.sharing.v1.model.Location
import com.bradanix.api.sharing.v1.model.LocationAndPresenceInfo
import com.bradanix.api.sharing.v1.model.MotionActivity
import com.bradanix.api.sharing.v1.model.PhoneState
import com.bradanix.api.sharing.v1.model.Power
import com.bradanix.api.sharing.v1.model.PresenceInfo

class PresenceInfoToProtoMapper(
    private val locationConverter: (UserLocation) -> Location,
    private val connectionConverter: (NetworkInfo) -> Connection,
    private val powerConverter: (PowerState) -> Power,
    private val phoneStateConverter: (PhoneState2) -> PhoneState,
    private val activityConverter: (UserActivity) -> MotionActivity
) : (PresenceInfo2) -> LocationAndPresenceInfo {

    override fun invoke(presenceInfo: PresenceInfo2): LocationAndPresenceInfo {

        val locationAndPresenceBuilder = LocationAndPresenceInfo.newBuilder()

        // With no location, the outer message carries no location field at all.
        presenceInfo.location
            ?.let(locationConverter)
            ?.also(locationAndPresenceBuilder::setLocation)


        // A separate builder is needed because these four fields belong to the nested presence
        // message, not to the outer one.
        val presenceInfoProtoBuilder = PresenceInfo.newBuilder()

        presenceInfo.networkInfo
            ?.let(connectionConverter)
            ?.also(presenceInfoProtoBuilder::setConnection)

        presenceInfo.powerState
            ?.let(powerConverter)
            ?.also(presenceInfoProtoBuilder::setPower)

        presenceInfo.phoneState
            ?.let(phoneStateConverter)
            ?.also(presenceInfoProtoBuilder::setPhoneState)

        presenceInfo.userActivity
            ?.let(activityConverter)
            ?.also(presenceInfoProtoBuilder::setMotionActivity)

        // The inner message is attached even when all four parts were null, so the receiver sees
        // an empty presence block rather than none.
        locationAndPresenceBuilder.setPresenceInfo(presenceInfoProtoBuilder.build())

        // A null foreground flag leaves the field unset.
        presenceInfo.inForeground?.also(locationAndPresenceBuilder::setForeground)

        return locationAndPresenceBuilder.build()
    }
}
