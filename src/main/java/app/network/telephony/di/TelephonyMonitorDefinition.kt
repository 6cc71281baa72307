/*
 * Koin definition that builds NetworkMonitorImpl for the NetworkInfoSource type and resolves its
 * NetworkInfoProvider from the same scope; because that provider is a factory, each new monitor
 * gets its own provider instance.
 */
package app.network.telephony.di

import app.network.telephony.NetworkInfoProvider as ServiceDataSource
import app.network.telephony.NetworkInfoSource as TelephonyMonitor
import app.network.telephony.NetworkMonitorImpl as TelephonyMonitorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TelephonyMonitorDefinition : (Scope, ParametersHolder) -> TelephonyMonitor {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): TelephonyMonitor =
        TelephonyMonitorImpl(
            networkInfoProvider = scope.get<ServiceDataSource>(),
        )

}
