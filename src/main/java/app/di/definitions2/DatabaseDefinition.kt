/*
 * Wraps the ScreenTracker resolved from the scope in a ScreenAnalyticsListener; each
 * ScreenListener lookup builds a new one, and it fails if no ScreenTracker is registered.
 */
package app.di.definitions2

import app.analytics.events.screen.ScreenTracker
import app.presentation.screen.ScreenAnalyticsListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DatabaseDefinition : (Scope, ParametersHolder) -> ScreenAnalyticsListener {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScreenAnalyticsListener =
        ScreenAnalyticsListener(scope.get<ScreenTracker>())
}
