/*
 * Builds GeofenceHandlerImpl from a coroutine context provider and a work scheduler, both resolved
 * from the scope. It takes no places data source.
 */
package app.geofencing.di

import app.geofence.domain.GeofenceHandlerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GeofenceUseCaseFactory : (Scope, ParametersHolder) -> GeofenceHandlerImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): GeofenceHandlerImpl =
        GeofenceHandlerImpl(
            coroutineContextProvider = scope.get(),
            workScheduler = scope.get(),
        )
}
