package app.di.modules5

import org.koin.core.module.Module
import org.koin.dsl.module

/** Module holding the guardians definitions registered by [ModuleDefinition]. */
object AppModule {
    /**
     * Built once when AppModule loads, and filled by ModuleDefinition with every guardians
     * definition.
     */
    @JvmField
    val module: Module = module(false, ModuleDefinition)
}
