package app.launch.di

import app.guardians.volunteers.ui.provideAppsFlyer
import app.attribution.AttributionTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the tracker from the scope's AppsFlyer instance; definition parameters are ignored.
 */
internal object StoreFactory : (Scope, ParametersHolder) -> AttributionTracker {
    override operator fun invoke(scope: Scope, params: ParametersHolder): AttributionTracker {
        return AttributionTracker(
                appsFlyer = scope.provideAppsFlyer()
        )
    }
}
