package app.di.factories

import network.client.RetrofitProvider
import app.safety.remote.SafetyService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SafetyServiceFactory : Function2<Scope, ParametersHolder, SafetyService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SafetyService {
        // Retrofit generates the SafetyService implementation from its annotations, using the
        // provider's instance.
        return p1.get<RetrofitProvider>().get().create(SafetyService::class.java)
    }
}
