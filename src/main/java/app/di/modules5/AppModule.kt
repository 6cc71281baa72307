package app.di.modules5

import app.guardians.volunteers.ui.CoroutineUtils
import h0.b.c.i.Module

/** Module holding the guardians definitions registered by [ModuleDefinition]. */
object AppModule {
    /**
     * Built once when AppModule loads, and filled by ModuleDefinition with every guardians
     * definition.
     */
    @JvmField
    val module: Module = CoroutineUtils.module(false, false, ModuleDefinition, 3)
}
