/*
 * Registers phone monitoring with Koin: a single shared PhoneStateMonitor built from the
 * application context, and a new RingerModeReceiver each time one is requested.
 */
package app.phone.di

import phone.monitor.PhoneStateMonitor
import phone.monitor.PhoneStateMonitorImpl
import phone.monitor.RingerModeReceiver
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

object PhoneModule {
    @JvmField
    val koinModule = module {
        single<PhoneStateMonitor> { PhoneStateMonitorImpl(androidApplication(), get()) }

        factory<RingerModeReceiver> { RingerModeReceiver(androidApplication()) }
    }
}
