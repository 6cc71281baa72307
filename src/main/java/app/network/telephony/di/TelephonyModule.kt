/*
 * Groups the three telephony definitions into one Koin module: two factories that create a fresh
 * object per request, and one shared single.
 */
package app.network.telephony.di

import org.koin.dsl.module

object TelephonyModule {

    val module = module(moduleDeclaration = {
        factory(definition = ServiceDataSourceDefinition)
        factory(definition = TelephonyMonitorDefinition)
        single(definition = NetworkInfoDefinition)
    })
}
