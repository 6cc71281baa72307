package app.network.telephony.di

import app.network.telephony.ServiceDataSource
import app.network.telephony.TelephonyMonitor
import app.network.telephony.TelephonyMonitorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition. ServiceDataSource is resolved from the same scope, so it must also be declared.
 */
internal object TelephonyMonitorDefinition : (Scope, ParametersHolder) -> TelephonyMonitor {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): TelephonyMonitor =
        TelephonyMonitorImpl(
            provider = scope.get<ServiceDataSource>(),
        )

}
