package app.geofencing.di

import app.geofence.domain.GeofenceHandlerImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Registered as a factory, so each GeofenceHandler injection gets a new instance. The params are
 * ignored.
 */
object GeofenceUseCaseFactory : (Scope, DefinitionParameters) -> GeofenceHandlerImpl {
    override fun invoke(scope: Scope, params: DefinitionParameters): GeofenceHandlerImpl =
        GeofenceHandlerImpl(
            coroutineContexts = scope.get(),
            workScheduler = scope.get(),
        )
}
