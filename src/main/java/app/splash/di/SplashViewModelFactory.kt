package app.splash.di

import app.coroutines.CoroutineContexts
import app.splash.presentation.SplashViewModel
import h0.b.c.j.DefinitionParameters
import h0.b.c.m.Scope

/**
 * Provides view model for splash screen.
 */
internal object SplashViewModelFactory : (Scope, DefinitionParameters) -> SplashViewModel {
    override operator fun invoke(scope: Scope, params: DefinitionParameters): SplashViewModel {
        // Both dependencies are resolved from the given scope; params are unused, so callers need
        // not pass any.
        val coroutineContexts: CoroutineContexts = scope.get()

        return SplashViewModel(
                coroutineContextProvider = coroutineContexts,
                errorHandler = scope.get()
        )
    }
}
