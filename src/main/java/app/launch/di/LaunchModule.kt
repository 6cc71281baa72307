package app.launch.di

import app.guardians.volunteers.ui.appModule
import app.guardians.volunteers.ui.declareDefinition
import app.attribution.AttributionStarter
import h0.b.c.f.BeanDefinition
import h0.b.c.f.Kind
import h0.b.c.i.Module

internal object LaunchModule {
    @JvmField
    val module = appModule(LaunchModuleDefinition)

    private object LaunchModuleDefinition : (Module) -> Unit {
        override fun invoke(module: Module) {
            val options = module.makeOptions(false, false)
            // Single kind in the root scope with no qualifier, so StoreFactory builds one instance
            // that every lookup of AttributionStarter shares.
            val definition = BeanDefinition(
                    module.rootScope,
                    AttributionStarter::class,
                    null,
                    StoreFactory,
                    Kind.Single,
                    emptyList(),
                    options
            )

            module.definitions.declareDefinition(definition)
        }
    }
}
