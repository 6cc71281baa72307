/*
 * Koin factory that builds an AppForegroundStateObserver by resolving its four collaborators from
 * the given scope each time it runs; the parameters holder is never read.
 */
package app.di.factories

import app.location.sharing.AppForegroundStateObserver
import app.coroutines.CoroutineContexts
import app.safety.domain.SharingRepository
import app.safety.state.SafetyStateReader
import app.sync.scheduler.state.LocationScheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SafetyServicesFactory : Function2<Scope, ParametersHolder, AppForegroundStateObserver> {
    override fun invoke(scope: Scope, params: ParametersHolder): AppForegroundStateObserver {
        // Each scope.get throws if its type has no binding reachable from this scope, so all four
        // must be declared before this factory is invoked.
        return AppForegroundStateObserver(
            coroutineContextProvider = scope.get<CoroutineContexts>(),
            appStateObserver = scope.get<SafetyStateReader>(),
            guardianSafety = scope.get<SharingRepository>(),
            syncLocationScheduler = scope.get<LocationScheduler>()
        )
    }
}
