/*
 * Koin definition that creates a NetworkInfoProviderImpl for the NetworkInfoProvider type from
 * Koin's Android context and ignores its parameters; as a factory in TelephonyModule, each request
 * gets a new instance.
 */
package app.network.telephony.di

import app.network.telephony.NetworkInfoProvider as ServiceDataSource
import app.network.telephony.NetworkInfoProviderImpl as ServiceDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceDataSourceDefinition : (Scope, ParametersHolder) -> ServiceDataSource {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ServiceDataSource =
            ServiceDataSourceImpl(
                context = scope.androidContext(),
            )

}
