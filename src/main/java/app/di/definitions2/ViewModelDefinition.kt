/*
 * Builds a DeepLinkManagerImpl from the coroutine contexts and session reader found in the scope;
 * it is bound as the single DeepLinkRouter, so both are resolved once, on first request.
 */
package app.di.definitions2

import app.coroutines.CoroutineContexts
import auth.session.api.SessionReader
import app.presentation.deeplink.DeepLinkManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelDefinition : (Scope, ParametersHolder) -> DeepLinkManagerImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeepLinkManagerImpl =
        DeepLinkManagerImpl(scope.get<CoroutineContexts>(), scope.get<SessionReader>())
}
