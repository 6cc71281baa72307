package app.launch.di

import org.koin.android.ext.koin.androidContext
import app.attribution.AttributionTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the tracker, which starts AppsFlyer, from the Android context; definition parameters are
 * ignored.
 */
internal object StoreFactory : (Scope, ParametersHolder) -> AttributionTracker {
    override operator fun invoke(scope: Scope, params: ParametersHolder): AttributionTracker {
        return AttributionTracker(
                context = scope.androidContext()
        )
    }
}
