/*
 * Builds SplashViewModel from the Koin scope by resolving CoroutineContexts and the error handler
 * there. Definition parameters are ignored, and creation fails if either dependency is not
 * registered.
 */
package app.splash.di

import app.coroutines.CoroutineContexts
import app.splash.presentation.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides view model for splash screen.
 */
internal object SplashViewModelFactory : (Scope, ParametersHolder) -> SplashViewModel {
    override operator fun invoke(scope: Scope, params: ParametersHolder): SplashViewModel {
        val coroutineContexts: CoroutineContexts = scope.get()

        return SplashViewModel(
                coroutineContextProvider = coroutineContexts,
                errorHandler = scope.get()
        )
    }
}
