package app.di.definitions2

import app.analytics.events.screen.ScreenTracker
import app.presentation.screen.ScreenAnalyticsListener
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds ScreenAnalyticsListener around the ScreenTracker resolved from the scope. Definition
 * parameters are ignored.
 */
internal object DatabaseDefinition : (Scope, DefinitionParameters) -> ScreenAnalyticsListener {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ScreenAnalyticsListener =
        ScreenAnalyticsListener(scope.get<ScreenTracker>())
}
