package host.android

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.SignalStrengthBuilder

/**
 * What a phone's system always holds and Robolectric's host does not: the battery's reading (the
 * sticky ACTION_BATTERY_CHANGED broadcast) and the cell network's service state and signal
 * strength. Sets them on [context]'s host as a phone in service with [batteryPercent] left,
 * [charging] on mains or not.
 */
fun phoneState(context: Context, batteryPercent: Int = 80, charging: Boolean = false) {
    context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, batteryPercent).putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_STATUS, if (charging) BatteryManager.BATTERY_STATUS_CHARGING else BatteryManager.BATTERY_STATUS_DISCHARGING)
        .putExtra(BatteryManager.EXTRA_PLUGGED, if (charging) BatteryManager.BATTERY_PLUGGED_AC else 0))
    val telephony = shadowOf(context.getSystemService(TelephonyManager::class.java))
    telephony.setServiceState(ServiceState().apply { state = ServiceState.STATE_IN_SERVICE })
    telephony.setSignalStrength(SignalStrengthBuilder.newBuilder()
        .setCellSignalStrengths(listOf(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).build())).build())
}
