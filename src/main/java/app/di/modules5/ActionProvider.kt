/*
 * Koin definition that makes a GuardiansService by resolving the AuthApiClient and having the
 * client it yields create the service interface.
 */
package app.di.modules5

import guardians.data.remote.GuardiansService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import network.client.AuthApiClient

object ActionProvider : Lambda<GuardiansService>(2), Function2<Scope, ParametersHolder, GuardiansService> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GuardiansService {
        // Registered as a factory, so each lookup builds a new service.
        return scope.get<AuthApiClient>(AuthApiClient::class, null, null).get().create(GuardiansService::class.java) as GuardiansService
    }
}
