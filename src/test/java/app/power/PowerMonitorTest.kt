/*
 * Starts the ringer module's power monitor in a private Koin application. Checks that the sticky
 * battery broadcast and later power-save broadcasts update the power state it stores, also across
 * a stop and a new start.
 */
package app.power

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.os.PowerManager
import app.power.datasource.PowerStateDataSource
import app.power.model.BatteryInfo
import app.power.model.PowerState
import app.power.monitor.PowerMonitor
import app.ringer.data.StateHolder
import app.ringer.di.RingerModule
import app.ringer.di.RingerModules
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The power monitor (the power module's): the battery's current reading and a later change of
 * the power-save mode reach the stored power state, and again once the monitor is stopped and
 * started anew.
 */
@RunWith(RobolectricTestRunner::class)
class PowerMonitorTest {

    @Test
    fun `the battery reading and a power-save change reach the power state`() {
        val app = RuntimeEnvironment.getApplication()
        // Level 2 of scale 5 is 2 / 5 × 100 = 40 percent, the 40f expected below. The broadcast is
        // sticky, so a receiver registered later still gets it.
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 2).putExtra(BatteryManager.EXTRA_SCALE, 5)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
        )
        // koinApplication does not set the global context, so there is nothing to stop after the
        // test.
        val koin = koinApplication { androidContext(app); modules(RingerModule.koinModule) }.koin
        // The state source under the RingerModules qualifier is cast to StateHolder to read its
        // current state.
        val state = koin.get<PowerStateDataSource>(named<RingerModules>()) as StateHolder

        koin.get<PowerMonitor>().start()
        // Idling lets the receivers registered by start handle the broadcasts on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        val battery = BatteryInfo(BatteryInfo.BatteryStatus.DISCHARGING, BatteryInfo.ChargePlug.UNPLUGGED, 40f)
        assertEquals(PowerState(battery, false), state.state)

        shadowOf(app.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(true)
        app.sendBroadcast(Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PowerState(battery, true), state.state)

        // As the presence stops and starts it again.
        koin.get<PowerMonitor>().stop()
        koin.get<PowerMonitor>().start()
        // After the restart, switching power save off must still reach the state, so the restarted
        // monitor has to be listening again.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(false)
        app.sendBroadcast(Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PowerState(battery, false), state.state)
    }
}
