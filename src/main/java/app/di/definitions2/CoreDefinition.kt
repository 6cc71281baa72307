package app.di.definitions2

import app.presentation.appstate.AppStateObserverImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that builds AppStateObserverImpl and ignores its parameters.
 */
internal object CoreDefinition : (Scope, DefinitionParameters) -> AppStateObserverImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppStateObserverImpl =
        AppStateObserverImpl()
}
