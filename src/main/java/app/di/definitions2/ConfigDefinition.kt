package app.di.definitions2

import app.feature.shared.presentation.image.ImageLoaderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new ImageLoaderImpl on every call, without dependencies.
 */
internal object ConfigDefinition : (Scope, ParametersHolder) -> ImageLoaderImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImageLoaderImpl =
        ImageLoaderImpl()
}
