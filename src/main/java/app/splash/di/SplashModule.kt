package app.splash.di

import app.guardians.volunteers.ui.appModule
import app.guardians.volunteers.ui.declareDefinition
import app.guardians.volunteers.ui.registerFactory
import app.splash.presentation.SplashViewModel
import h0.b.c.f.BeanDefinition
import h0.b.c.f.Kind
import h0.b.c.i.Module

/**
 * Splash screen presentation-layer dependencies.
 */
internal object SplashModule {
    @JvmField
    val module = appModule(SplashModuleDefinition)

    private object SplashModuleDefinition : (Module) -> Unit {
        override fun invoke(module: Module) {
            val options = module.makeOptions(false, false)

            // Factory kind, so each lookup builds a new SplashViewModel instead of reusing one.
            val definition = BeanDefinition(
                    module.rootScope,
                    SplashViewModel::class,
                    null,
                    SplashViewModelFactory,
                    Kind.Factory,
                    emptyList(),
                    options
            )

            module.definitions.declareDefinition(definition)
            // After declaring it in the module's definitions, the same definition object is also
            // passed to registerFactory.
            registerFactory(definition)
        }
    }

}
