/*
 * Exposes the Koin module for map settings, built from MapModuleDefinition.
 */
package app.maps.di

import org.koin.core.module.Module
import org.koin.dsl.module

object MapModule {
    val module: Module = module(moduleDeclaration = MapModuleDefinition)
}
