/*
 * Builds an AppStateObserverImpl with no dependencies; it is bound as a single, so Koin keeps the
 * first instance.
 */
package app.di.definitions2

import app.presentation.appstate.AppStateObserverImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreDefinition : (Scope, ParametersHolder) -> AppStateObserverImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppStateObserverImpl =
        AppStateObserverImpl()
}
