package app.di.factories

import network.client.AuthApiClient
import app.safety.remote.SafetyService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SafetyServiceFactory : Function2<Scope, ParametersHolder, SafetyService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SafetyService {
        // Retrofit generates the SafetyService implementation from its annotations, using the
        // signed-in user's client.
        return p1.get<AuthApiClient>().get().create(SafetyService::class.java)
    }
}
