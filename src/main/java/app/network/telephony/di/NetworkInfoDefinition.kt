/*
 * Koin definition that builds a ConnectivityMonitorImpl for the NetworkMonitor type from the
 * Android context registered with Koin; TelephonyModule declares it single, so every request
 * shares one instance.
 */
package app.network.telephony.di

import app.network.telephony.NetworkMonitor as NetworkInfo
import app.network.telephony.ConnectivityMonitorImpl as NetworkInfoImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkInfoDefinition : (Scope, ParametersHolder) -> NetworkInfo {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): NetworkInfo =
        NetworkInfoImpl(
            context = scope.androidContext(),
        )

}
