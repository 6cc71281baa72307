/*
 * Defines Koin bindings for power monitoring: a StateHolder registered as the PowerStateDataSource
 * under the RingerModules qualifier, a DevicePowerMonitor that receives it, and one shared
 * instance of each receiver.
 */
package app.ringer.di

import app.power.datasource.PowerStateDataSource
import app.power.monitor.DevicePowerMonitor
import app.power.monitor.PowerMonitor
import app.power.receiver.BatteryChangedReceiver
import app.power.receiver.PowerSaveModeChangedReceiver
import app.ringer.data.StateHolder
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

object RingerModule {
    @JvmField
    val koinModule = module {
        single<PowerStateDataSource>(named<RingerModules>()) {
            StateHolder()
        }

        single<PowerMonitor> {
            DevicePowerMonitor(
                androidApplication(),
                get(named<RingerModules>()),
                get(),
                get()
            )
        }

        single<PowerSaveModeChangedReceiver> { PowerSaveModeChangedReceiver() }
        single<BatteryChangedReceiver> { BatteryChangedReceiver(androidApplication()) }
    }
}
