/*
 * Wraps the update definitions in a Koin module for loading at startup.
 */
package app.update.di

import org.koin.dsl.module

object AppUpdateModule {
    val appUpdateModule = module(moduleDeclaration = AppUpdateModuleDefinitions)
}
