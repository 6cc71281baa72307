/*
 * Koin module that registers one shared AttributionStarter, created by StoreFactory; false means
 * it is not created at start.
 */
package app.launch.di

import app.attribution.AttributionStarter
import org.koin.core.module.Module
import org.koin.dsl.module

internal object LaunchModule {
    @JvmField
    val module: Module = module(false, LaunchModuleDefinition)

    private object LaunchModuleDefinition : (Module) -> Unit {
        override fun invoke(module: Module) {
            module.single<AttributionStarter>(definition = StoreFactory)
        }
    }
}
