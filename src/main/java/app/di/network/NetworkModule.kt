/*
 * Declares a Koin module that registers one singleton CleverTapService through
 * NetworkClientDefinition.
 */
package app.di.network

import app.analytics2.CleverTapService
import org.koin.core.module.Module
import org.koin.dsl.module

object NetworkModule {
	val module: Module = module(moduleDeclaration = NetworkModuleDefinition)

	object NetworkModuleDefinition: (Module) -> Unit {
		override fun invoke(module: Module): Unit = module.run {
			// Built once and shared; resolvable as CleverTapService, not as CleverTapManager.
			single<CleverTapService>(definition = NetworkClientDefinition)
		}
	}
}
