/*
 * Builds ActivityTransitionHandlerImpl from four Koin-resolved dependencies: coroutine contexts, a
 * WorkScheduler, a DateFormatter and an ActivityTransitionHandler from the location activity
 * package. Nothing comes from the call-site parameters, so only the module definitions shape what
 * it receives.
 */
package app.di.factories

import app.coroutines.CoroutineContexts
import app.location.activity2.ActivityTransitionHandler
import app.safety.activity.ActivityTransitionHandlerImpl
import app.time.relative.DateFormatter
import app.work.WorkScheduler
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SharingRepositoryFactory : Function2<Scope, ParametersHolder, ActivityTransitionHandlerImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ActivityTransitionHandlerImpl {
        return ActivityTransitionHandlerImpl(
            p1.get<CoroutineContexts>(),
            p1.get<WorkScheduler>(),
            p1.get<ActivityTransitionHandler>(),
            p1.get<DateFormatter>()
        )
    }
}
