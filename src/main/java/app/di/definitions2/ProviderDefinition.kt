/*
 * Returns the NavigationRouter object itself, so every factory lookup yields that same instance
 * rather than a new one.
 */
package app.di.definitions2

import app.nav.fragment.NavigationRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProviderDefinition : (Scope, ParametersHolder) -> NavigationRouter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NavigationRouter =
        NavigationRouter
}
