package app.di.definitions2

import app.error.handler.ImageLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new ImageLoader on every call, without dependencies.
 */
internal object ConfigDefinition : (Scope, ParametersHolder) -> ImageLoader {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImageLoader =
        ImageLoader()
}
