/*
 * Exposes the Koin module that declares navigation dependencies from NavigationModuleDefinition.
 */
package app.maps.navigation.di

import org.koin.core.module.Module
import org.koin.dsl.module

object NavigationModule {
    val module: Module = module(moduleDeclaration = NavigationModuleDefinition)
}
