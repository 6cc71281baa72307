/*
 * Builds PresenceInfoToProtoMapper from the shared location, network, power, call and motion
 * mappers, and checks how power state fields and the None activity survive the mapping.
 */
package app.motion.mapping

import app.guardians.presentation.model.PresenceInfo2
import app.location.activity2.UserActivity
import app.power.model.BatteryInfo
import app.power.model.PowerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The presence sent with each location, mapped as the safety module's SharingDataFactory builds the mapper. */
class PresenceToProtoTest {
    private val toProto = PresenceInfoToProtoMapper(
        LocationMappers.locationToProto,
        NetworkInfoToConnection(NetworkMappers.cellToProto, NetworkMappers.wifiToProto),
        PowerInfoToProtoMapper(BatteryMappers.batteryInfoToProto),
        PairToPhoneStateMapper(CallMappers.callStateToProto, CallMappers.ringModeToProto),
        MotionActivityInfoToProtoMapper
    )

    @Test
    fun `power save off is sent as false, an unknown one not at all, and only a charging battery is charging`() {
        // A FULL battery at level 0.9 with power save off. Expected: the field is present, its
        // value is false, charging is false because only a charging status counts, and the level
        // stays 0.9.
        val off = toProto(PresenceInfo2(powerState = PowerState(BatteryInfo(BatteryInfo.BatteryStatus.FULL, level = 0.9f), false))).presenceInfo.power
        assertEquals(listOf(true, false, false, 0.9f), listOf(off.hasPowerSaverEnabled(), off.powerSaverEnabled.value, off.battery.charging, off.battery.level))
        // A default PowerState leaves power save unset, so the field is absent from the proto.
        assertFalse(toProto(PresenceInfo2(powerState = PowerState())).presenceInfo.power.hasPowerSaverEnabled())
    }

    @Test
    fun `an ended activity (None) is sent and reads back as None`() {
        // The None activity, with 1 and 2, is mapped out and back through
        // ProtoMotionActivityToInfoMapper.
        val sent = toProto(PresenceInfo2(userActivity = UserActivity(UserActivity.ActivityType.None, 1, 2))).presenceInfo.motionActivity
        assertEquals(UserActivity.ActivityType.None, ProtoMotionActivityToInfoMapper(sent).type)
    }
}
