/*
 * Koin module that registers SplashViewModel as an Android view model built by
 * SplashViewModelFactory; false means it is not created eagerly at start.
 */
package app.splash.di

import app.splash.presentation.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Splash screen presentation-layer dependencies.
 */
internal object SplashModule {
    @JvmField
    val module: Module = module(false, SplashModuleDefinition)

    private object SplashModuleDefinition : (Module) -> Unit {
        override fun invoke(module: Module) {
            module.viewModel<SplashViewModel>(definition = SplashViewModelFactory)
        }
    }

}
