package app.launch.di

import app.guardians.volunteers.ui.provideAppsFlyer
import app.attribution.AttributionTracker
import h0.b.c.j.DefinitionParameters
import h0.b.c.m.Scope

/**
 * Builds the tracker from the scope's AppsFlyer instance; definition parameters are ignored.
 */
internal object StoreFactory : (Scope, DefinitionParameters) -> AttributionTracker {
    override operator fun invoke(scope: Scope, params: DefinitionParameters): AttributionTracker {
        return AttributionTracker(
                appsFlyer = scope.provideAppsFlyer()
        )
    }
}
